// Stand-in for Pangle's PAGBannerAd (com.pangle.global:ads-sdk is not served here): every load reports no fill, nothing is shown.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGNoFill;

public abstract class PAGBannerAd {

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGNoFill.report(placementId, listener);
    }

    public abstract View getBannerView();

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract void destroy();
}
