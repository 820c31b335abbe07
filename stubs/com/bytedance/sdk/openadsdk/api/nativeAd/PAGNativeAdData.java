// Stand-in for Pangle's PAGNativeAdData (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public interface PAGNativeAdData {
    String getTitle();

    String getDescription();

    PAGImageItem getIcon();

    String getButtonText();

    View getAdLogoView();

    View getMediaView();
}
