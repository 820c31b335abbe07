package app.speedtest.callbacks;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Listener of the interstitial of MainActivityTQC.showInterstitial: once the ad closes, the app's
 * ad state is reset and the first callback runs; without an ad the second one runs. Both hide the
 * loading overlay.
 */
public final class InterstitialShowedListener implements AdShowedListener {
    public final MainActivityTQC activity;
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public InterstitialShowedListener(MainActivityTQC activity, Function0 firstCallback, Function0 secondCallback) {
        this.activity = activity;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdHide(RewardModel reward) {
        BuildersKt.launch(activity.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetThenCallbackCoroutine(firstCallback, activity, null));
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        BuildersKt.launch(activity.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallbackThenHideCoroutine(secondCallback, activity, null));
    }
}
