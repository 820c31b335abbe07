// Stand-in for Pangle's PAGAppOpenRequest (com.pangle.global:ads-sdk is not served here).
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    private int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
