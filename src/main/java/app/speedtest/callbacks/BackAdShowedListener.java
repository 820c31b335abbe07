package app.speedtest.callbacks;

import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

/**
 * Listener of the interstitial that AdActivityBase shows on back press, in place of the back
 * navigation: once the ad closes (or fails) the screen is left, and a closed ad starts the
 * interval before the next one.
 */
public final class BackAdShowedListener implements AdShowedListener {
    public final AdActivityBase activity;

    public BackAdShowedListener(AdActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdHide(RewardModel reward) {
        AdActivityBase.lastAdShownTime = System.currentTimeMillis();
        this.activity.finish();
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        this.activity.finish();
    }
}
