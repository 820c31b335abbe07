// Stand-in for Pangle's PAGInterstitialAdInteractionListener (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGInterstitialAdInteractionListener extends PAGAdInteractionListener {
}
