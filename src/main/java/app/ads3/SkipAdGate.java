/*
 * Decides whether an ad unit may be shown under a cap of maxShow shows within a window of maxTime,
 * using the shared map of SkipAdUnit states that is loaded lazily from preferences. The gate
 * itself never starts a window or counts a show; it only reads state, resets an expired or
 * unstarted window, and has SkipStateSaver write that reset back asynchronously.
 */
package app.ads3;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.HashMap;

public abstract class SkipAdGate {

    public static final Lazy skipAdUnits = LazyKt.lazy(SkipPreferenceLoader.ADUNIT_LOADER);

    public static boolean canShowAdUnit(long now, String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnit");
        HashMap states = (HashMap) skipAdUnits.getValue();
        SkipAdUnit state = (SkipAdUnit) states.get(adUnitId);
        // An unknown unit gets an all-zero state stored in the shared map, which the limit check
        // below lets through.
        if (state == null) {
            state = new SkipAdUnit(0L, 0L, 0L, 0L);
            states.put(adUnitId, state);
        }

        // No limits configured for this unit.
        if (state.maxShow <= 0L || state.maxTime <= 0L) {
            return true;
        }

        // Window expired or not started: reset and persist
        if ((now - state.startTime) >= state.maxTime || state.startTime <= 0L) {
            // Because startTime 0 also takes this branch, every call on a unit with limits but no
            // started window resets it again.
            state.startTime = 0L;
            state.currentShow = 0L;

            // Saves the ad-unit map (saver kind 0) on the ad IO scope without waiting for it to
            // finish.
            BuildersKt.launch(WeldeRoAd.instance.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkipStateSaver(2, null, 0));
        }

        // Block while a started window has reached its show limit or run past its time
        boolean isBlocked = false;
        // After a reset startTime is 0, so nothing is blocked; otherwise elapsed time is under
        // maxTime and currentShow decides, e.g. maxShow 3, maxTime 60000, startTime 1000, now
        // 30000 and currentShow 3 return false.
        if (state.currentShow >= state.maxShow || (now - state.startTime) > state.maxTime) {
            if (state.startTime > 0L) {
                isBlocked = true;
            }
        }

        return !isBlocked;
    }
}
