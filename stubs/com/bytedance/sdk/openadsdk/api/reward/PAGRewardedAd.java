// Stand-in for Pangle's PAGRewardedAd (com.pangle.global:ads-sdk is not served here): every load reports no fill, nothing is shown.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGNoFill;

public abstract class PAGRewardedAd {

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PAGNoFill.report(placementId, listener);
    }

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
