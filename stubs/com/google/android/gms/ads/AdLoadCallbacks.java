// Stand-in for the Google Mobile Ads SDK (play-services-ads): how the full-screen formats answer a load here (no fill).
package com.google.android.gms.ads;

public final class AdLoadCallbacks {
    private AdLoadCallbacks() {
    }

    public static <AdT> void reportNoFill(AdLoadCallback<AdT> loadCallback) {
        if (loadCallback != null) {
            NoFill.report(loadCallback);
        }
    }
}
