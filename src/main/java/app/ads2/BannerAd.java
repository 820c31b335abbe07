/*
 * Loads an AdMob banner in showInternal and attaches it in load. The request's tag, or a native
 * request's size type, picks the AdSize and the view's pixel height. A banner already loaded is
 * reported at once instead of being fetched again, and the frequency check runs before anything
 * else. The outcome of a fresh load arrives through BannerAdListener, which is given autoShow and
 * the request.
 */
package app.ads2;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads3.AdHelper;
import app.report.AdEvent2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;

/**
 * AdMob banner placement backed by an AdView. ad stays null until a load creates one; the listener
 * clears it on failure and onReset destroys it. Small is a 320x50 banner, Medium 320x100 and Big a
 * 300x250 medium rectangle.
 */
public final class BannerAd extends io.weldero.mobile.ads.base.BannerAd {
    public AdView ad;

    public BannerAd(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
    }

    @Override
    public final String getPartnerName() {
        return AdHelper.md5Hex("AdmobBanner");
    }

    // Banner requests use their own tag (Small when unset), native requests map their size type.
    private static BannerAdRequest.AdTag tagOf(AdRequest request) {
        if (request instanceof BannerAdRequest) {
            BannerAdRequest.AdTag tag = ((BannerAdRequest) request).getTag();
            return tag == null ? BannerAdRequest.AdTag.Small : tag;
        }
        if (request instanceof NativeAdRequest) {
            switch (((NativeAdRequest) request).getSizeType()) {
                case Medium:
                    return BannerAdRequest.AdTag.Medium;
                case Big:
                    return BannerAdRequest.AdTag.Big;
                default:
                    return BannerAdRequest.AdTag.Small;
            }
        }
        // Requests of any other type fall back to Small.
        return BannerAdRequest.AdTag.Small;
    }

    @Override
    public final void showInternal(AdRequest request, boolean autoShow) {
        if (!shouldShowAd()) {
            handleFrequencyRejection(request, true);
            return;
        }
        Context context = request.getContext();
        ViewGroup view = request.getView();
        AdLoaderListener adLoaderListener = request.getAdLoaderListener();
        // A banner already loaded is reported at once instead of requesting another.
        if (this.loaded && this.ad != null) {
            // The listener may be absent; with autoShow the cached banner is shown at once through
            // showAd.
            if (adLoaderListener != null) {
                adLoaderListener.onLoaded();
            }
            if (autoShow) {
                showAd(request);
            }
            return;
        }
        BannerAdRequest.AdTag adTag = tagOf(request);
        // A shimmer placeholder fills the container while the banner loads, only when the request
        // has a view.
        if (view != null) {
            int colorCta = AdHelper.getAdColorCta(request);
            int background = AdHelper.getAdBackgroundResource(request);
            showShimmer(context, view, colorCta, background, adTag);
        }
        AdSize adSize;
        int heightDp;
        // heightDp matches the chosen AdSize, so Big at density 2.0 becomes a 500 px tall view at
        // the next step.
        switch (adTag) {
            case Big:
                adSize = AdSize.MEDIUM_RECTANGLE;
                heightDp = 250;
                break;
            case Medium:
                adSize = AdSize.LARGE_BANNER;
                heightDp = 100;
                break;
            default:
                adSize = AdSize.BANNER;
                heightDp = 50;
                break;
        }
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics());
        this.ad = new AdView(context);
        this.ad.setAdUnitId(this.adUnitId);
        this.ad.setAdSize(adSize);
        this.ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        // The outcome of this load is handled by BannerAdListener with the same autoShow and
        // request.
        this.ad.setAdListener(new BannerAdListener(this, autoShow, request));
        this.ad.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // Pa_Requests is tracked once per fresh network request, not on the cached path above.
        trackEvent(AdEvent2.Pa_Requests, null);
    }

    @Override
    public final void load(AdRequest request) {
        // Showing hands the AdView and the loaded flag to the base class's attachBanner; after a
        // reset or failure the ad passed is null.
        attachBanner(request, this.ad, this.loaded);
    }

    @Override
    public final void onReset() {
        // The AdView is destroyed before it is cleared, so the next showInternal builds a fresh
        // one; the loaded flag is not changed here.
        AdView adView = this.ad;
        if (adView != null) {
            adView.destroy();
        }
        this.ad = null;
    }
}
