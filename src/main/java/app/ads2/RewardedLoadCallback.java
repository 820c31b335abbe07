/*
 * Receives the result of a rewarded load for one RewardedAdAdapter. On failure it clears the
 * adapter's ad and calls onLoadFailed. On success it stores the ad, attaches a RewardEventListener
 * for paid events, and calls onAdLoadResult with the auto flag from construction.
 */
package app.ads2;

import ads.mediation.adapters.RewardedAdAdapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.weldero.mobile.ads.base.AdRequest;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdAdapter owner;
    public final AdRequest request;
    public final boolean auto;

    public RewardedLoadCallback(RewardedAdAdapter owner, AdRequest request, boolean auto) {
        this.owner = owner;
        this.request = request;
        this.auto = auto;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        RewardedAdAdapter ownerAd = owner;
        ownerAd.ad = null;
        ownerAd.onLoadFailed(request);
    }

    @Override
    public final void onAdLoaded(RewardedAd obj) {
        RewardedAd ad = obj;
        RewardedAdAdapter ownerAd = owner;
        ownerAd.ad = ad;

        RewardEventListener eventListener = new RewardEventListener(ownerAd);
        // Only paid events are wired here; the SDK takes the earned-reward listener as an argument
        // to RewardedAd.show instead.
        ad.setOnPaidEventListener(eventListener);

        ownerAd.onAdLoadResult(auto, request, true);
    }
}
