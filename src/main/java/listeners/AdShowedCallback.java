package listeners;

import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

/**
 * Show listener of the connect tab's banner (kind 4); the tab does nothing on these events.
 */
public final class AdShowedCallback implements AdShowedListener {
    public final int kind;

    public AdShowedCallback(int kind) {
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
