// Stand-in for Pangle's PAGAppOpenAdInteractionListener (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGAppOpenAdInteractionListener extends PAGAdInteractionListener {
}
