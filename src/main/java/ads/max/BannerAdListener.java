/*
 * Relays AppLovin MAX banner view callbacks to the owning MaxBannerAd, together with the request
 * and showAfterLoad flag captured when the view was created. A successful load goes to
 * onAdLoadResult. Display, display failure and load failure each unhook this listener from the
 * view and clear bannerAd.adView. Hiding resets the banner, and clicks are tracked as
 * AdEvent2.Click.
 */
package ads.max;

import kotlin.jvm.internal.Intrinsics;

import app.report.AdEvent2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import io.weldero.mobile.ads.base.AdRequest;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final MaxBannerAd bannerAd;
    /**
     * Copied from the showInternal call that built the view and passed back unchanged to
     * onAdLoadResult.
     */
    public final boolean showAfterLoad;
    public final AdRequest request;

    public BannerAdListener(MaxBannerAd maxBannerAd, boolean showAfterLoad, AdRequest adRequest) {
        this.bannerAd = maxBannerAd;
        this.showAfterLoad = showAfterLoad;
        this.request = adRequest;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        this.bannerAd.onAdLoadResult(this.showAfterLoad, this.request, false);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        // Unhooking the listener before dropping the reference stops later callbacks from that
        // view reaching this object, and with adView null MaxBannerAd.onReset has nothing left to
        // destroy.
        MaxAdView adView = this.bannerAd.adView;
        if (adView != null) {
            adView.setListener(null);
        }
        this.bannerAd.adView = null;
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        // onReset destroys the current view and nulls adView, so a later showInternal that is not
        // in the loaded state builds a new MaxAdView.
        this.bannerAd.onReset();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Intrinsics.checkNotNullParameter(maxError, "error");
        // The failure is reported first, while bannerAd.adView still points at the failed view;
        // teardown follows.
        this.bannerAd.onShowFailed(this.request);
        MaxAdView adView = this.bannerAd.adView;
        if (adView != null) {
            adView.setListener(null);
        }
        this.bannerAd.adView = null;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        this.bannerAd.trackEvent(AdEvent2.Click, null);
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        MaxBannerAd maxBannerAd = this.bannerAd;
        // Same teardown as a display failure, but reported through onLoadFailed.
        maxBannerAd.onLoadFailed(this.request);
        MaxAdView adView = maxBannerAd.adView;
        if (adView != null) {
            adView.setListener(null);
        }
        maxBannerAd.adView = null;
    }
}
