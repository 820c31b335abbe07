// Stand-in for Pangle's PAGNativeAdLoadListener (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGNativeAdLoadListener extends PAGLoadListener<PAGNativeAd> {
}
