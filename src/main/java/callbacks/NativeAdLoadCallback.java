/*
 * Splash ad callbacks bound to the activity and an event type: a load starts the countdown timer
 * in a coroutine, a load error with type 0 runs the consent flow, hiding the ad schedules
 * navigation, and showing it marks the activity as loaded and logs an event.
 */
package callbacks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import analytics.Analytics;
import app.speedtest.callbacks.SplashInitTask;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;



public final class NativeAdLoadCallback implements AdLoaderListener, AdShowedListener {
    public final SplashActivityTQC activity;
    /**
     * Selects the onError branch; only 0 has behavior, so with any other value errors are ignored.
     */
    public final int eventType;
    public NativeAdLoadCallback(SplashActivityTQC activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        SplashActivityTQC activity = this.activity;
        // The countdown starts on the activity's main scope, so it is tied to that scope.
        BuildersKt.launch(activity.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashTimerStart(activity, null));
    }
    @Override
    public final void onError(ErrorCode code) {
        Intrinsics.checkNotNullParameter(code, "code");
        int type = this.eventType;
        switch (type) {
            case 0:
                SplashActivityTQC activity = this.activity;
                SplashInitTask task = new SplashInitTask(activity, 3);
                int i = SplashActivityTQC.DEFAULT_VALUE;
                activity.runConsentFlow(task);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdHide(RewardModel reward) {
        int i = SplashActivityTQC.DEFAULT_VALUE;
        // The reward is not read, so navigation is scheduled even when it is null.
        this.activity.scheduleNavigation();
    }
    @Override
    public void onAdShowed() {
        // Setting loaded makes NativeAdShowCallback.onLoaded skip posting its splash step once an
        // ad has been shown.
        this.activity.loaded = true;
        Analytics.logEvent("show_ad_splash");
    }
}
