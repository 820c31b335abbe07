// Stand-in for the Google Mobile Ads SDK (play-services-ads): load callback of the full-screen formats.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
