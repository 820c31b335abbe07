// Stand-in for the Google Mobile Ads SDK (play-services-ads): delivers "no fill" the way the SDK does, later on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Reports no fill to a full-screen load callback. */
    static <AdT> void report(final AdLoadCallback<AdT> loadCallback) {
        post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(error());
            }
        });
    }
}
