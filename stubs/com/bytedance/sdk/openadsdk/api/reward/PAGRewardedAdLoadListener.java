// Stand-in for Pangle's PAGRewardedAdLoadListener (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGRewardedAdLoadListener extends PAGLoadListener<PAGRewardedAd> {
}
