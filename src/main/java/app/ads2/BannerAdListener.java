/*
 * Forwards Google Mobile Ads AdListener events to either a BannerAd or an AdmobNativeAdapter. Each
 * constructor fixes type, and every callback switches on it to cast ad, so type and the stored ad
 * always match. A close resets the ad, a failed load calls onLoadFailed, a successful load calls
 * onAdLoadResult with the stored auto flag, and a click tracks Click.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;

import app.report.AdEvent2;

import com.google.android.gms.ads.AdListener;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;

// Listener shared by banner (type 0) and native (type 1) ads.
public final class BannerAdListener extends AdListener {
    public final int type;
    public final BaseAd ad;
    public final boolean auto;
    public final AdRequest request;

    public BannerAdListener(BannerAd banner, boolean auto, AdRequest request) {
        this.type = 0;
        this.ad = banner;
        this.auto = auto;
        this.request = request;
    }

    public BannerAdListener(AdmobNativeAdapter nativeAd, AdRequest request, boolean auto) {
        this.type = 1;
        this.ad = nativeAd;
        this.request = request;
        this.auto = auto;
    }

    @Override
    public final void onAdClosed() {
        // A close resets the ad through its own onReset for both types.
        switch (type) {
            case 0:
                ((BannerAd) ad).onReset();
                return;
            default:
                ((AdmobNativeAdapter) ad).onReset();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (type) {
            case 0: {
                BannerAd banner = (BannerAd) ad;
                // Only the banner drops its stored ad on failure; the native branch reports the
                // failure and leaves its fields alone.
                banner.ad = null;
                banner.onLoadFailed(request);
                return;
            }
            default:
                ((AdmobNativeAdapter) ad).onLoadFailed(request);
                return;
        }
    }

    /**
     * Impressions produce no event; clicks are the only event tracked here.
     */
    @Override
    public void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        // Both types pass false as the last argument, while the full-screen load callbacks in this
        // package pass true.
        switch (type) {
            case 0:
                ((BannerAd) ad).onAdLoadResult(auto, request, false);
                return;
            default:
                ((AdmobNativeAdapter) ad).onAdLoadResult(auto, request, false);
                return;
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public final void onAdClicked() {
        switch (type) {
            case 0: {
                AdEvent2 e = AdEvent2.Click;
                ((BannerAd) ad).trackEvent(e, null);
                return;
            }
            default: {
                AdEvent2 e = AdEvent2.Click;
                ((AdmobNativeAdapter) ad).trackEvent(e, null);
                return;
            }
        }
    }
}
