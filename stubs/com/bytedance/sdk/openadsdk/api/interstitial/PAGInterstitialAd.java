// Stand-in for Pangle's PAGInterstitialAd (com.pangle.global:ads-sdk is not served here): every load reports no fill, nothing is shown.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGNoFill;

public abstract class PAGInterstitialAd {

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGNoFill.report(placementId, listener);
    }

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);
}
