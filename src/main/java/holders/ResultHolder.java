package holders;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.model.ErrorCode;

import kotlin.jvm.functions.Function0;

/**
 * One step of the splash start-up. Built with a callback, it is the app's servers-loaded callback
 * (SpeedTestAppTQC.onServersLoaded). Built with the splash, it is WeldeRo's init listener there:
 * once the SDK is ready the app-open ad is loaded, and a failed init moves on.
 */
public final class ResultHolder implements InitAdListener {
    public final Function0 callback;
    public final SplashActivityTQC activity;

    public ResultHolder(Function0 callback) {
        this.callback = callback;
        this.activity = null;
    }

    public ResultHolder(SplashActivityTQC activity) {
        this.callback = null;
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        if (this.callback != null) {
            this.callback.invoke();
        } else {
            SplashActivityTQC.loadAppOpenAd(this.activity);
        }
    }

    @Override
    public final void onError(ErrorCode error) {
        this.activity.scheduleNavigation();
    }
}
