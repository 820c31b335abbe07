// Stand-in for Pangle's PAGLoadListener (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<Ad> {
    void onAdLoaded(Ad ad);

    void onError(int code, String message);
}
