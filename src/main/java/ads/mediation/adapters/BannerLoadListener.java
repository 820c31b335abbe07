/*
 * Receives the outcome of one Pangle banner load and hands it to the owning PangleBannerAd for the
 * same request and shouldShow flag. On success the banner is stored on the owner before its
 * load-result handler runs. On error the stored banner is cleared and the failure is reported.
 */
package ads.mediation.adapters;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import io.weldero.mobile.ads.base.AdRequest;

public final class BannerLoadListener implements PAGBannerAdLoadListener {
    public final PangleBannerAd owner;
    public final AdRequest request;
    public final boolean shouldShow;

    public BannerLoadListener(PangleBannerAd pangleBannerAd, AdRequest adRequest, boolean shouldShow) {
        this.owner = pangleBannerAd;
        this.request = adRequest;
        this.shouldShow = shouldShow;
    }

    @Override
    public void onAdLoaded(PAGBannerAd bannerAd) {
        this.owner.bannerAd = bannerAd;
        this.owner.onAdLoadResult(this.shouldShow, this.request, true);
    }

    @Override
    public void onError(int code, String message) {
        // Clearing the reference makes PangleBannerAd.load report a show error instead of
        // displaying a banner from an earlier load.
        this.owner.bannerAd = null;
        this.owner.onLoadFailed(this.request);
    }
}
