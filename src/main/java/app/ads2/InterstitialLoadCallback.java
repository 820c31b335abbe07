/*
 * Receives the result of an interstitial load for one InterstitialAdWrapper and request. On
 * failure it clears adInstance and calls onLoadFailed. On success it stores the ad, sets a
 * MaxReviewCallback as its paid-event listener, and calls onAdLoadResult with showOnLoad.
 */
package app.ads2;

import ads.mediation.adapters.InterstitialAdWrapper;

import callbacks.MaxReviewCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.weldero.mobile.ads.base.AdRequest;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdWrapper ad;
    public final boolean showOnLoad;
    public final AdRequest request;

    public InterstitialLoadCallback(InterstitialAdWrapper ad, AdRequest request, boolean showOnLoad) {
        this.ad = ad;
        this.showOnLoad = showOnLoad;
        this.request = request;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        InterstitialAdWrapper ad = this.ad;
        ad.adInstance = null;
        ad.onLoadFailed(request);
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd holder = obj;
        InterstitialAdWrapper ad = this.ad;
        ad.adInstance = holder;

        MaxReviewCallback callback = new MaxReviewCallback(ad, 27);

        // Set before onAdLoadResult, so an ad shown right on load already has its paid events
        // routed.
        holder.setOnPaidEventListener(callback);

        ad.onAdLoadResult(showOnLoad, request, true);
    }
}
