// Stand-in for Pangle's PAGInterstitialAdLoadListener (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGInterstitialAdLoadListener extends PAGLoadListener<PAGInterstitialAd> {
}
