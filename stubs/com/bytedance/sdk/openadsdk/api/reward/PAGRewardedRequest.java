// Stand-in for Pangle's PAGRewardedRequest (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
