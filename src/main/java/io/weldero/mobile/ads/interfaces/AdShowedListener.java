/*
 * Callback for showing an ad. It reports when the ad appears, when it is hidden together with its
 * RewardModel, and when showing fails.
 */
package io.weldero.mobile.ads.interfaces;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

@Keep
public interface AdShowedListener {

    void onAdShowed();

    void onAdHide(RewardModel reward);

    void onError(ErrorCode errorCode);

}
