/*
 * Loads and shows AppLovin MAX banners through a MaxAdView held in the adView field. showInternal
 * checks frequency, then either reuses an already loaded banner or creates a new view sized from
 * the request's tag. For a new view it draws a shimmer placeholder in the target container,
 * attaches a BannerAdListener and starts loading. The listener reports back through
 * onAdLoadResult, and load then swaps the container's content for the loaded view and starts the
 * viewability timer. onReset destroys the view and clears adView.
 */
package ads.max;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.ads3.AdHelper;
import app.report.AdEvent2;

import callbacks.MaxReviewCallback;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.base.BannerAd;
import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

public final class MaxBannerAd extends BannerAd {
    public MaxAdView adView;

    public MaxBannerAd(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public final String getPartnerName() {
        // A fixed label passed through AdHelper.md5Hex, identical for every banner instance.
        return AdHelper.md5Hex("MAXBanner");
    }

    @Override
    public final void showInternal(AdRequest adRequest, boolean showAfterLoad) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        if (shouldShowAd()) {
            ViewGroup view = adRequest.getView();
            Context context = adRequest.getContext();
            AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
            // If a banner is already loaded, no new view is made. The caller's loader listener
            // hears onLoaded, and when showAfterLoad is set, load attaches the existing view right
            // away. The return skips the new request below.
            if (this.loaded) {
                if (showAfterLoad) {
                    if (adLoaderListener != null) {
                        adLoaderListener.onLoaded();
                    }
                    load(adRequest);
                } else if (adLoaderListener != null) {
                    adLoaderListener.onLoaded();
                }
                return;
            }
            BannerAdRequest.AdTag adTag;
            int heightPx;
            // The placeholder is drawn only when there is a container. Colour and background are
            // -1 when the request is not a BannerAdRequest, the same value MaxNativeAd2 treats as
            // unset.
            if (view != null) {
                int backgroundResource;
                int colorCta;
                if (adRequest instanceof BannerAdRequest) {
                    colorCta = ((BannerAdRequest) adRequest).getColorCTA();
                } else {
                    colorCta = -1;
                }
                if (adRequest instanceof BannerAdRequest) {
                    backgroundResource = ((BannerAdRequest) adRequest).getBackgroundResource();
                } else {
                    backgroundResource = -1;
                }
                // Tag choice: a BannerAdRequest uses its own tag, or Small when that is null. A
                // NativeAdRequest maps Medium and Big sizes to the tags of the same name and
                // anything else to Small. Any other request type gets Small.
                if (adRequest instanceof BannerAdRequest) {
                    BannerAdRequest.AdTag tag = ((BannerAdRequest) adRequest).getTag();
                    if (tag == null) {
                        adTag = BannerAdRequest.AdTag.Small;
                    } else {
                        adTag = tag;
                    }
                } else if (adRequest instanceof NativeAdRequest) {
                    switch (((NativeAdRequest) adRequest).getSizeType()) {
                        case Medium:
                            adTag = BannerAdRequest.AdTag.Medium;
                            break;
                        case Big:
                            adTag = BannerAdRequest.AdTag.Big;
                            break;
                        default:
                            adTag = BannerAdRequest.AdTag.Small;
                            break;
                    }
                } else {
                    adTag = BannerAdRequest.AdTag.Small;
                }
                BannerAd.showShimmer(context, view, colorCta, backgroundResource, adTag);
            }
            this.adView = new MaxAdView(this.adUnitId, context);
            // The tag is worked out again because the first pass runs only when a container
            // exists, while the height needs a tag in every case.
            if (adRequest instanceof BannerAdRequest) {
                adTag = ((BannerAdRequest) adRequest).getTag();
                if (adTag == null) {
                    adTag = BannerAdRequest.AdTag.Small;
                }
            } else if (adRequest instanceof NativeAdRequest) {
                switch (((NativeAdRequest) adRequest).getSizeType()) {
                    case Medium:
                        adTag = BannerAdRequest.AdTag.Medium;
                        break;
                    case Big:
                        adTag = BannerAdRequest.AdTag.Big;
                        break;
                    default:
                        adTag = BannerAdRequest.AdTag.Small;
                        break;
                }
            } else {
                adTag = BannerAdRequest.AdTag.Small;
            }
            // Height in dp by tag is 250 for Big, 100 for Medium and 60 for anything else,
            // converted to pixels for this context. Example: a NativeAdRequest of size Big gets a
            // view 250 dp tall.
            switch (adTag) {
                case Big:
                    heightPx = AppLovinSdkUtils.dpToPx(context, 250);
                    break;
                case Medium:
                    heightPx = AppLovinSdkUtils.dpToPx(context, 100);
                    break;
                default:
                    heightPx = AppLovinSdkUtils.dpToPx(context, 60);
                    break;
            }
            MaxAdView maxAdView = this.adView;
            if (maxAdView != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the banner spans the container's
                // width at the fixed height.
                maxAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, heightPx));
            }
            maxAdView = this.adView;
            if (maxAdView != null) {
                maxAdView.setAdReviewListener(new MaxReviewCallback(this, 13));
            }
            maxAdView = this.adView;
            if (maxAdView != null) {
                // The listener carries showAfterLoad and the request so the load outcome can be
                // routed back with them.
                maxAdView.setListener(new BannerAdListener(this, showAfterLoad, adRequest));
            }
            maxAdView = this.adView;
            if (maxAdView != null) {
                maxAdView.loadAd();
            }
            // One request event is tracked per new view; the reuse path above returns before
            // reaching this.
            trackEvent(AdEvent2.Pa_Requests, null);
        } else {
            handleFrequencyRejection(adRequest, true);
        }
    }

    @Override
    public final void load(AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        ViewGroup view = adRequest.getView();
        this.showedListener = adRequest.getAdShowedListener();
        // All three conditions must hold: a completed load, a held view, and frequency allowing a
        // show. Otherwise the listener gets SHOW_ERROR, or REJECT_BY_FREQUENCY when shouldShowAd()
        // is false.
        if (this.loaded && this.adView != null && shouldShowAd()) {
            if (view != null) {
                // Clears the shimmer or any earlier content so the container holds only the
                // banner.
                view.removeAllViews();
            }
            if (view != null) {
                view.addView(this.adView);
                addDebugLabel(adRequest.getContext(), view);
                // onShown runs only after the view has been placed in a container.
                onShown(adRequest);
            }
        } else {
            AdShowedListener adShowedListener = this.showedListener;
            ErrorCode errorCode = shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY;
            notifyShowError(adShowedListener, errorCode);
        }
        if (view != null) {
            // The viewability timer starts for any non-null container, including after a show
            // error.
            startViewabilityTimer(view, adRequest);
        }
    }

    @Override
    public final void onReset() {
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            // Nulling the field after destroy makes both showInternal and load see that no view is
            // held.
            maxAdView.destroy();
        }
        this.adView = null;
    }
}
