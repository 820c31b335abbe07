// Stand-in for Pangle's PAGInterstitialRequest (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
