/*
 * Loads an Audience Network banner for a request and passes it to the base class for attaching.
 * showInternal checks the frequency limit, reuses an AdView that has already loaded, or builds a
 * new one sized by the request's tag, covers the request's view with the placeholder and starts
 * the load. The anonymous AdListener reports success or failure back to the base class. load
 * attaches whatever adView and loaded flag exist at that moment, so it depends on showInternal
 * having run first, and onReset destroys the AdView.
 */
package ads.nativefan;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.ads3.AdHelper;
import app.report.AdEvent2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAd;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;

/**
 * Audience Network banner placement backed by an AdView: Small is 50dp high, Medium 90dp and Big a
 * 250dp rectangle. adView stays null until a load creates one; a failed load or onReset clears it.
 */
public final class FanBannerAd extends BannerAd {
    public AdView adView;

    public FanBannerAd(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
    }

    @Override
    public final String getPartnerName() {
        return AdHelper.md5Hex("FANBanner");
    }

    @Override
    public final void showInternal(final AdRequest request, final boolean autoShow) {
        // Over the frequency limit, the rejection is reported and no AdView is created or loaded.
        if (!shouldShowAd()) {
            handleFrequencyRejection(request, true);
            return;
        }
        Context context = request.getContext();
        ViewGroup view = request.getView();
        AdLoaderListener adLoaderListener = request.getAdLoaderListener();
        // A loaded AdView is reused: the loader listener hears onLoaded at once and, with
        // autoShow, showAd runs without a new network request.
        if (this.loaded && this.adView != null) {
            if (adLoaderListener != null) {
                adLoaderListener.onLoaded();
            }
            if (autoShow) {
                showAd(request);
            }
            return;
        }
        // Only a BannerAdRequest carries a tag, so any other request, or one without a tag, gets
        // the Small 50dp size.
        BannerAdRequest.AdTag adTag = request instanceof BannerAdRequest ? ((BannerAdRequest) request).getTag() : null;
        if (adTag == null) {
            adTag = BannerAdRequest.AdTag.Small;
        }
        // The placeholder covers the container while the load runs; with no view the load still
        // goes ahead.
        if (view != null) {
            showShimmer(context, view, AdHelper.getAdColorCta(request), AdHelper.getAdBackgroundResource(request), adTag);
        }
        AdSize adSize;
        int heightDp;
        switch (adTag) {
            case Big:
                adSize = AdSize.RECTANGLE_HEIGHT_250;
                heightDp = 250;
                break;
            case Medium:
                adSize = AdSize.BANNER_HEIGHT_90;
                heightDp = 90;
                break;
            default:
                adSize = AdSize.BANNER_HEIGHT_50;
                heightDp = 50;
                break;
        }
        this.adView = new AdView(context, this.adUnitId, adSize);
        // Height is converted from dp to pixels with the display density, e.g. Medium at density
        // 2.0 gives 90 * 2 = 180 px, while width fills the parent.
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics())));
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The field is read at failure time, so the AdView the banner holds then is
                // destroyed and cleared, and load sees no ad.
                AdView view = FanBannerAd.this.adView;
                if (view != null) {
                    view.destroy();
                }
                FanBannerAd.this.adView = null;
                onLoadFailed(request);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Success goes back through the base class with this call's autoShow.
                onAdLoadResult(autoShow, request, false);
            }

            @Override
            public void onAdClicked(Ad ad) {
                trackEvent(AdEvent2.Click, null);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(listener).build());
        // The request is counted as soon as the load starts, before its outcome is known.
        trackEvent(AdEvent2.Pa_Requests, null);
    }

    @Override
    public final void load(AdRequest request) {
        // Before a successful load this passes a null adView or a false loaded flag.
        attachBanner(request, this.adView, this.loaded);
    }

    @Override
    public final void onReset() {
        // Destroys and drops the AdView, so the next showInternal builds and loads a fresh one.
        AdView view = this.adView;
        if (view != null) {
            view.destroy();
        }
        this.adView = null;
    }
}
