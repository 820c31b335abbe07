/*
 * Shows Unity Ads banners. showInternal checks the frequency cap. It then either passes an already
 * loaded banner to handleLoadResult or builds a BannerView sized to the screen width and the
 * request's size tag, and starts its load with a RequestRegistry listening. load puts the stored
 * banner into the request's view group and reports the show, or sends an error code to the
 * request's show listener. The bannerView field and the inherited loaded flag link these paths,
 * and onReset clears both the view and the field.
 */
package unityads;

import app.requests.RequestRegistry;

import app.report.AdEvent2;

import app.ads3.AdHelper;

import app.ads3.TqcLogger;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAd;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

import kotlin.Unit;

/**
 * Unity Ads banner adapter.
 **/
public final class UnityBannerAdapter extends BannerAd {

    /**
     * Set by showInternal before loading and cleared by onReset.
     */
    public BannerView bannerView;

    public UnityBannerAdapter(String id, long impressionMax, long impressionWindow, long lastShowTime) {
        super(id, impressionMax, impressionWindow, lastShowTime);
    }

    @Override
    public final void load(AdRequest adRequest) {
        ViewGroup view = adRequest.getView();
        // Stored before any branch, so each error path reports to this request's listener.
        this.showedListener = adRequest.getAdShowedListener();
        // All three conditions are needed: the loaded flag, an existing banner, and a pass of the
        // frequency cap.
        if (this.loaded && bannerView != null && shouldShowAd()) {
            if (view != null) {
                // Clears earlier children so the container holds only this banner.
                view.removeAllViews();
            }
            if (view != null) {
                BannerView banner = this.bannerView;
                Unit kotlinUnit = null;
                if (banner != null) {
                    view.addView(banner);
                    addDebugLabel(adRequest.getContext(), view);
                    onShown(adRequest);
                    kotlinUnit = Unit.INSTANCE;
                }
                // Stays null only when the banner read as null, which turns into a show error.
                if (kotlinUnit == null) {
                    notifyShowError(this.showedListener, ErrorCode.SHOW_ERROR);
                }
            } else {
                AdShowedListener listener = this.showedListener;
                if (listener != null) {
                    listener.onError(ErrorCode.NO_VIEW_TO_ATTACH);
                }
            }
        } else {
            // If the frequency cap allows, the failure means nothing is loaded, so SHOW_ERROR is
            // sent; otherwise REJECT_BY_FREQUENCY.
            notifyShowError(this.showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
        }
        // Runs whenever a view exists, including after the error branches above.
        if (view != null) {
            startViewabilityTimer(view, adRequest);
        }
    }

    @Override
    public final void showInternal(AdRequest adRequest, boolean showAfterLoad) {
        if (shouldShowAd()) {
            ViewGroup view = adRequest.getView();
            Context context = adRequest.getContext();
            AdLoaderListener adLoadListener = adRequest.getAdLoaderListener();
            if (this.loaded) {
                handleLoadResult(showAfterLoad, adRequest, false);
            } else if (context instanceof Activity) {
                if (view != null) {
                    // Colour and background are -1 for requests that are not banner requests.
                    int colorCta = adRequest instanceof BannerAdRequest ? ((BannerAdRequest) adRequest).getColorCTA() : -1;
                    int backgroundResource = adRequest instanceof BannerAdRequest ? ((BannerAdRequest) adRequest).getBackgroundResource() : -1;
                    // Placeholder tag: a banner request's own tag, or Small if it has none; native
                    // sizes map Medium to Medium and Big to Big, and anything else to Small.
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
                    showShimmer(context, view, colorCta, backgroundResource, shimmerTag);
                }
                // The same mapping is computed again here to pick the banner height.
                BannerAdRequest.AdTag sizeTag;
                if (adRequest instanceof BannerAdRequest) {
                    sizeTag = ((BannerAdRequest) adRequest).getTag();
                    if (sizeTag == null) {
                        sizeTag = BannerAdRequest.AdTag.Small;
                    }
                } else if (adRequest instanceof NativeAdRequest) {
                    switch (((NativeAdRequest) adRequest).getSizeType()) {
                        case Medium:
                            sizeTag = BannerAdRequest.AdTag.Medium;
                            break;
                        case Big:
                            sizeTag = BannerAdRequest.AdTag.Big;
                            break;
                        default:
                            sizeTag = BannerAdRequest.AdTag.Small;
                            break;
                    }
                } else {
                    sizeTag = BannerAdRequest.AdTag.Small;
                }
                // Big banners have no height here and are rejected below
                int bannerHeight;
                // Heights in dp, matching the width below: Small and any unmatched tag get 50,
                // Medium gets 90.
                switch (sizeTag) {
                    case Medium:
                        bannerHeight = 90;
                        break;
                    case Big:
                        bannerHeight = -1;
                        break;
                    default:
                        bannerHeight = 50;
                        break;
                }
                // Returns whether or not a listener exists, so no banner is built.
                if (bannerHeight == -1) {
                    if (adLoadListener != null) {
                        adLoadListener.onError(ErrorCode.LOADED_ERROR);
                        return;
                    }
                    return;
                }
                Activity activity = (Activity) context;
                boolean debug = TqcLogger.IS_DEBUG;
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // Pixel width divided by density, truncated. For example, 1080 px at density 2.625
                // gives 411.43, stored as 411 dp.
                int widthDp = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
                BannerView newBannerView = new BannerView(activity, this.adUnitId, new UnityBannerSize(widthDp, bannerHeight));
                // Stored before load() so that the callbacks and later calls to load see this
                // instance.
                this.bannerView = newBannerView;
                // The registry gets this adapter, the showAfterLoad flag and the request, so the
                // load result can be routed back.
                newBannerView.setListener(new RequestRegistry(this, showAfterLoad, adRequest, 9));
                BannerView currentBannerView = this.bannerView;
                if (currentBannerView != null) {
                    currentBannerView.load();
                }
                // Records a request event once the load has been started.
                trackEvent(AdEvent2.Pa_Requests, null);
            } else if (adLoadListener != null) {
                adLoadListener.onError(ErrorCode.LOADED_ERROR);
            }
        } else {
            // The frequency cap rejected this request.
            handleFrequencyRejection(adRequest, true);
        }
    }

    /**
     * Destroy Unity's Banner view.
     **/
    @Override
    public final void onReset() {
        BannerView currentBannerView = this.bannerView;
        if (currentBannerView != null) {
            currentBannerView.destroy();
        }
        // With the field null, load fails with SHOW_ERROR until showInternal builds a new banner.
        this.bannerView = null;
    }

    @Override
    public final String getPartnerName() {
        // The partner name is the MD5 hex of a fixed label, not the label itself.
        return AdHelper.md5Hex("UnityBanner");
    }
}
