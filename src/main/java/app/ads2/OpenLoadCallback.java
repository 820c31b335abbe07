/*
 * Receives the result of an app open load for one AdmobOpenAd. On failure it clears openAd and
 * calls onLoadFailed. On success it stores the ad in openAd, sets a MaxReviewCallback as its
 * paid-event listener, and calls onAdLoadResult with showOnLoad.
 */
package app.ads2;

import callbacks.MaxReviewCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.weldero.mobile.ads.base.AdRequest;

public final class OpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdmobOpenAd owner;
    public final AdRequest request;
    public final boolean showOnLoad;

    public OpenLoadCallback(AdmobOpenAd owner, AdRequest request, boolean showOnLoad) {
        this.owner = owner;
        this.request = request;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdmobOpenAd ownerAd = owner;
        // Clearing openAd makes the next load request a fresh ad, since reuse needs a non-null
        // openAd.
        ownerAd.openAd = null;
        ownerAd.onLoadFailed(request);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenAd openAd = ad;
        AdmobOpenAd ownerAd = owner;
        ownerAd.openAd = openAd;
        MaxReviewCallback callback = new MaxReviewCallback(ownerAd, 28);

        openAd.setOnPaidEventListener(callback);

        ownerAd.onAdLoadResult(showOnLoad, request, true);
    }
}
