// Stand-in helper of the Pangle stand-ins (com.pangle.global:ads-sdk is not served here): answers every load with no fill.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

public final class PAGNoFill {
    public static final int NO_AD = 20001;

    private PAGNoFill() {
    }

    public static void report(final String placementId, final PAGLoadListener<?> listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "No fill for " + placementId);
            }
        });
    }
}
