/*
 * Forwards the Google Mobile Ads SDK's full-screen events to the ad object that showed the ad. One
 * class serves three ad kinds: each method switches on adType and casts owner to the matching
 * class, so adType must agree with owner's real class or the cast throws ClassCastException. A
 * click becomes a Click event, and a dismissal clears the stored ad where one exists and calls
 * closeAd. A successful show calls onShown and then openTestMode with the Activity given at
 * construction.
 */
package app.ads2;

import analytics.internal.MultiDelegate;

import ads.mediation.adapters.InterstitialAdWrapper;
import ads.mediation.adapters.RewardedAdAdapter;

import android.app.Activity;
import android.content.Context;

import app.report.AdEvent2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;
import io.weldero.mobile.ads.model.ErrorCode;

// adType: 0 = interstitial, 1 = app open, other = rewarded.
public final class AdEventCallback extends FullScreenContentCallback {

    public final int adType;
    public final BaseAd owner;
    public final AdRequest request;
    /**
     * Declared as a Context but always the Activity passed to the constructor; it is only used by
     * openTestMode after a show.
     */
    public final Context context;

    public AdEventCallback(BaseAd owner, AdRequest request, Activity activity, int adType) {
        this.adType = adType;
        this.owner = owner;
        this.request = request;
        this.context = activity;
    }

    @Override
    public final void onAdClicked() {
        // Every branch tracks the same Click event with no value, and the switch exists only to
        // choose the cast.
        switch (adType) {
            case 0: {
                AdEvent2 event = AdEvent2.Click;
                ((InterstitialAdWrapper) owner).trackEvent(event, null);
                return;
            }
            case 1: {
                AdEvent2 event = AdEvent2.Click;
                ((AdmobOpenAd) owner).trackEvent(event, null);
                return;
            }
            default: {
                AdEvent2 event = AdEvent2.Click;
                ((RewardedAdAdapter) owner).trackEvent(event, null);
                return;
            }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Interstitial and app open drop their stored ad before closeAd, so the next load fetches
        // a new one instead of reusing the shown ad; the rewarded branch only calls closeAd.
        switch (adType) {
            case 0: {
                InterstitialAdWrapper ad = (InterstitialAdWrapper) owner;
                ad.adInstance = null;
                ad.closeAd(request);
                return;
            }
            case 1: {
                AdmobOpenAd openAd = (AdmobOpenAd) owner;
                openAd.openAd = null;
                openAd.closeAd(request);
                return;
            }
            default:
                ((RewardedAdAdapter) owner).closeAd(request);
                return;
        }
    }

    /**
     * Every type reports the failed show to its showed listener. Unlike the other methods, rewarded
     * runs only for exactly 2; any other value does nothing.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (adType) {
            case 0:
                ((InterstitialAdWrapper) owner).onShowFailed(request);
                return;
            // App open does not call onShowFailed; it sends SHOW_ERROR to its own showed listener
            // and then passes null with false to the loader's setLoadedAd.
            case 1: {
                AdmobOpenAd openAd = (AdmobOpenAd) owner;
                openAd.notifyShowError(openAd.showedListener, ErrorCode.SHOW_ERROR);
                MultiDelegate loader = openAd.loader;
                if (loader != null) {
                    loader.setLoadedAd(null, false);
                }
                return;
            }
            case 2:
                ((RewardedAdAdapter) owner).onShowFailed(request);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Each branch calls onShown before openTestMode, with the same request and context, and
        // only the cast differs.
        switch (adType) {
            case 0: {
                AdRequest request1 = request;
                InterstitialAdWrapper ad = (InterstitialAdWrapper) owner;
                ad.onShown(request1);
                ad.openTestMode(context);
                return;
            }
            case 1: {
                BaseAd openAd = (AdmobOpenAd) owner;
                openAd.onShown(request);
                openAd.openTestMode(context);
                return;
            }
            default: {
                BaseAd ad = (RewardedAdAdapter) owner;
                ad.onShown(request);
                ad.openTestMode(context);
                return;
            }
        }
    }
}
