/*
 * Receives the result of one Pangle rewarded ad load and hands it to the owning RewardedAdAdapter,
 * the same way as the app-open listener.
 */
package ads.mediation.adapters;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

import io.weldero.mobile.ads.base.AdRequest;

public final class PangleRewardedLoadListener implements PAGRewardedAdLoadListener {

    public final RewardedAdAdapter owner;
    public final AdRequest adRequest;
    public final boolean showOnLoad;

    public PangleRewardedLoadListener(RewardedAdAdapter ad, AdRequest adRequest, boolean showOnLoad) {
        owner = ad;
        this.adRequest = adRequest;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdLoaded(PAGRewardedAd pagRewardedAd) {
        Intrinsics.checkNotNullParameter(pagRewardedAd, "rewardedAd");
        // Stored on owner.ad before onAdLoadResult runs, with true as its third argument.
        owner.ad = pagRewardedAd;
        owner.onAdLoadResult(showOnLoad, adRequest, true);
    }

    @Override
    public final void onError(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // owner.ad is cleared before onLoadFailed, so no ad from an earlier load is left behind
        // after a failed one.
        owner.ad = null;
        owner.onLoadFailed(adRequest);
    }
}
