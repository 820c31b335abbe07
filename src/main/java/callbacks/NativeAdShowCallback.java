/*
 * Another set of splash ad callbacks: a load posts a splash step to the main thread unless the
 * activity is destroyed or already showed an ad, show and hide events do nothing, and errors
 * either run the consent flow when the type is 0 or, for other types, schedule navigation on NO_AD
 * only.
 */
package callbacks;

import kotlin.jvm.internal.Intrinsics;

import app.speedtest.callbacks.SplashInitTask;
import app.speedtest.callbacks.SplashStepRunnable;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;


public final class NativeAdShowCallback implements AdShowedListener, AdLoaderListener {
    public final SplashActivityTQC activity;
    /**
     * 0 selects the consent-flow branch in onError; any other value switches to the NO_AD check.
     */
    public final int eventType;

    public NativeAdShowCallback(SplashActivityTQC activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        SplashActivityTQC activity2 = this.activity;

        boolean destroyed = activity2.destroyed;
        // Both flags are read on the calling thread while the step runs later on the main handler;
        // e.g. loaded set by NativeAdLoadCallback.onAdShowed stops this post.
        if (!destroyed && !activity2.loaded) {
            activity2.mainHandler.post(new SplashStepRunnable(activity2, 3));
        }
    }

    @Override
    public void onAdShowed() {
        //do nothing
    }

    @Override
    public void onAdHide(RewardModel reward) {
        //do nothing
    }

    @Override
    public final void onError(ErrorCode code) {
        Intrinsics.checkNotNullParameter(code, "code");

        SplashActivityTQC activity = this.activity;
        int int1 = this.eventType;
        // Type 0 ignores the error code; other types act on NO_AD alone and drop every other code.
        switch (int1) {
            case 0: {
                SplashInitTask runnable1 = new SplashInitTask(activity, 5);
                int i = SplashActivityTQC.DEFAULT_VALUE;
                activity.runConsentFlow(runnable1);

                break;
            }
            default:
                if (code == ErrorCode.NO_AD) {
                    int i = SplashActivityTQC.DEFAULT_VALUE;
                    activity.scheduleNavigation();
                }

                break;
        }
        return;
    }
}
