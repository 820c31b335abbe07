package app.ads;

import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

/**
 * Show listener of the native ads on the history (kind 3) and result (kind 4) screens: the screens
 * need nothing done when their ad shows, hides or fails.
 */
public final class AdShownListener implements AdShowedListener {
    public final int kind;

    public AdShownListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdHide(RewardModel reward) {
    }

    @Override
    public void onError(ErrorCode errorCode) {
    }
}
