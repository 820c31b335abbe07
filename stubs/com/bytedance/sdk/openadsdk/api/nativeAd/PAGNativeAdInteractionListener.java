// Stand-in for Pangle's PAGNativeAdInteractionListener (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGNativeAdInteractionListener extends PAGAdInteractionListener {
}
