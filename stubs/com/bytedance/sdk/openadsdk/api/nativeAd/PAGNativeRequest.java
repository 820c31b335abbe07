// Stand-in for Pangle's PAGNativeRequest (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
