/*
 * When frequency rules allow, showInternal either reports an already-loaded banner again or draws
 * a shimmer into the request's container and asks Pangle for a banner sized from the request.
 * BannerLoadListener then stores the result in bannerAd and calls back. load displays that stored
 * banner, centered in a full-width LinearLayout inside the container, reports the show and starts
 * a viewability timer. load therefore only succeeds after a successful request has set loaded and
 * bannerAd. onReset destroys the SDK banner and drops it.
 */
package ads.mediation.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import analytics.internal.MultiDelegate;
import app.ads3.AdHelper;
import app.report.AdEvent2;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.base.BannerAd;
import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

/**
 * Banner adapter for the Pangle SDK. showInternal (the load) shows a shimmer placeholder, then requests a banner
 * whose size comes from the request's tag.
 */
public final class PangleBannerAd extends BannerAd {
    /**
     * Set by BannerLoadListener on success and cleared on error or in onReset; load treats null as
     * a show error.
     */
    public PAGBannerAd bannerAd;

    public PangleBannerAd(String id, long j, long j2, long j3) {
        super(id, j, j2, j3);
    }

    @Override
    public void showInternal(AdRequest adRequest, boolean shouldShow) {
        // Requests rejected by frequency never reach the SDK and are reported through
        // handleFrequencyRejection.
        if (shouldShowAd()) {
            ViewGroup view = adRequest.getView();
            Context context = adRequest.getContext();
            // A banner already loaded is reported again with false as the last argument, unlike
            // the listener's true, and no new SDK request is made.
            if (this.loaded) {
                handleLoadResult(shouldShow, adRequest, false);
                return;
            }
            // The shimmer is drawn only when a container exists, but the SDK request below still
            // runs without one.
            if (view != null) {
                BannerAdRequest bannerRequest = adRequest instanceof BannerAdRequest ? (BannerAdRequest) adRequest : null;
                // -1 is passed for both the CTA color and the background when the request is not a
                // BannerAdRequest.
                int colorCTA = bannerRequest != null ? bannerRequest.getColorCTA() : -1;

                BannerAdRequest bannerAdRequest = adRequest instanceof BannerAdRequest ? (BannerAdRequest) adRequest : null;
                int backgroundResource = bannerAdRequest != null ? bannerAdRequest.getBackgroundResource() : -1;
                // The shimmer tag follows the same rules as adTag below, so the placeholder
                // matches the size that is requested.
                BannerAdRequest.AdTag shimmerTag;
                if (adRequest instanceof BannerAdRequest) {
                    shimmerTag = ((BannerAdRequest) adRequest).getTag();
                    if (shimmerTag == null) {
                        shimmerTag = BannerAdRequest.AdTag.Small;
                    }
                } else if (adRequest instanceof NativeAdRequest) {
                    switch (((NativeAdRequest) adRequest).getSizeType()) {
                        case Medium:
                            shimmerTag = BannerAdRequest.AdTag.Medium;
                            break;
                        case Big:
                            shimmerTag = BannerAdRequest.AdTag.Big;
                            break;
                        default:
                            shimmerTag = BannerAdRequest.AdTag.Small;
                            break;
                    }
                } else {
                    shimmerTag = BannerAdRequest.AdTag.Small;
                }
                BannerAd.showShimmer(context, view, colorCTA, backgroundResource, shimmerTag);
            }
            BannerAdRequest.AdTag adTag;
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

            PAGBannerSize bannerSize;
            // Medium maps to 728x90, Big to 300x250, and Small or anything else to 320x50. For
            // example, a NativeAdRequest of size Big gets a 300x250 banner.
            switch (adTag) {
                case Medium:
                    bannerSize = PAGBannerSize.BANNER_W_728_H_90;
                    break;
                case Big:
                    bannerSize = PAGBannerSize.BANNER_W_300_H_250;
                    break;
                default:
                    bannerSize = PAGBannerSize.BANNER_W_320_H_50;
                    break;
            }
            // The listener carries this request and shouldShow so the async result is reported
            // against the request that started it; one Pa_Requests event is tracked per SDK
            // request.
            PAGBannerAd.loadAd(this.adUnitId, new PAGBannerRequest(bannerSize), new BannerLoadListener(this, adRequest, shouldShow));
            trackEvent(AdEvent2.Pa_Requests, null);
            return;
        }
        handleFrequencyRejection(adRequest, true);
    }

    @Override
    public void load(AdRequest adRequest) {
        ViewGroup view = adRequest.getView();
        final Context context = adRequest.getContext();
        // Stored before the checks so every error path below reports to this request's listener.
        this.showedListener = adRequest.getAdShowedListener();
        // A frequency rejection is reported as REJECT_BY_FREQUENCY, while an unloaded or missing
        // banner is reported as SHOW_ERROR.
        if (!this.loaded || this.bannerAd == null || !shouldShowAd()) {
            notifyShowError(this.showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
        } else {
            // Stays false when there is no banner view or no load callback; both report a show error.
            boolean handled = false;
            PAGBannerAd currentAd = this.bannerAd;
            final View bannerView = currentAd != null ? currentAd.getBannerView() : null;
            if (bannerView != null) {
                final PAGBannerAd listenerTarget = this.bannerAd;
                if (listenerTarget != null) {
                    // Interaction callbacks from the banner are routed to a MultiDelegate that
                    // wraps this adapter.
                    listenerTarget.setAdInteractionListener(new MultiDelegate(this, 26));
                }
                final LinearLayout linearLayout = new LinearLayout(context);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper is full width and as
                // tall as the banner, with the banner centered.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.addView(bannerView);
                if (view != null) {
                    // Any existing children of the container are replaced by the banner layout.
                    view.removeAllViews();
                }
                if (view != null) {
                    view.addView(linearLayout);
                }
                if (view != null) {
                    // 0 is View.VISIBLE.
                    view.setVisibility(0);
                }
                // Without a container the banner is never attached, so the listener gets
                // NO_VIEW_TO_ATTACH instead of onShown.
                if (view == null) {
                    AdShowedListener adShowedListener = this.showedListener;
                    if (adShowedListener != null) {
                        adShowedListener.onError(ErrorCode.NO_VIEW_TO_ATTACH);
                    }
                } else {
                    addDebugLabel(adRequest.getContext(), view);
                    onShown(adRequest);
                }
                MultiDelegate callback = this.loader;
                if (callback != null) {
                    // The loader's loaded ad is set to null with false once the banner has been
                    // handled.
                    callback.setLoadedAd(null, false);
                    handled = true;
                }
            }
            if (!handled) {
                notifyShowError(this.showedListener, ErrorCode.SHOW_ERROR);
            }
        }
        // The viewability timer starts whenever a container exists, including after the error
        // paths above.
        if (view != null) {
            startViewabilityTimer(view, adRequest);
        }
    }

    @Override
    public String getPartnerName() {
        // The partner name is computed by AdHelper.md5Hex from a fixed label.
        return AdHelper.md5Hex("PangleBanner");
    }

    @Override
    public void onReset() {
        // The SDK banner is destroyed before the reference is dropped, and load then reports a
        // show error until a new banner arrives.
        PAGBannerAd currentAd = this.bannerAd;
        if (currentAd != null) {
            currentAd.destroy();
        }
        this.bannerAd = null;
    }
}
