/*
 * Receives the outcome of one Pangle interstitial load and passes it to the owning
 * InterstitialAdWrapper together with the request and shouldShow flag it was created with. A
 * loaded ad is stored in the wrapper's adInstance before onAdLoadResult runs, with true as its
 * last argument. An error nulls adInstance and reports failure through onLoadFailed.
 */
package ads.mediation.adapters;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import io.weldero.mobile.ads.base.AdRequest;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final InterstitialAdWrapper owner;
    public final AdRequest request;
    public final boolean shouldShow;

    public InterstitialLoadListener(InterstitialAdWrapper interstitialAdWrapper, AdRequest adRequest, boolean shouldShow) {
        this.owner = interstitialAdWrapper;
        this.request = adRequest;
        this.shouldShow = shouldShow;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd interstitialAd) {
        // Stored first so the wrapper's result handler already sees the new ad.
        this.owner.adInstance = interstitialAd;
        this.owner.onAdLoadResult(this.shouldShow, this.request, true);
    }

    @Override
    public void onError(int code, String message) {
        this.owner.adInstance = null;
        this.owner.onLoadFailed(this.request);
    }
}
