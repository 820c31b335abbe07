/*
 * Requests and renders AppLovin MAX native ads. showInternal checks frequency, then either reuses
 * a held ad or creates a MaxNativeAdLoader with a NativeAdListener and shows a size-dependent
 * placeholder. The listener stores the result in loadedAd and reports through onAdLoadResult. load
 * then builds a MaxNativeAdView for the request's size or custom binder, styles it, renders
 * loadedAd with the current loader and places it in the container, optionally starting the next
 * request. nativeAdLoader and loadedAd are shared with NativeAdListener, and onReset destroys and
 * clears both.
 */
package ads.max;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import app.ads3.AdHelper;
import app.report.AdEvent2;

import analytics.internal.MultiDelegate;

import ads.BaseNativeAd;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.base.NativeAdViewBinder;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

import kotlin.Unit;

public final class MaxNativeAd2 extends BaseNativeAd {
    /**
     * Set by showInternal and used by load to render; NativeAdListener also uses it to destroy an
     * ad it replaces.
     */
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad waiting to be rendered. NativeAdListener writes it, and it is cleared by onReset, by
     * a load failure, and by load just before it asks for the next ad.
     */
    public MaxAd loadedAd;

    public MaxNativeAd2(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public final String getPartnerName() {
        return AdHelper.md5Hex("MAXNative");
    }

    @Override
    public final void showInternal(AdRequest adRequest, boolean showAfterLoad) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        // Frequency is checked first; on rejection, handleFrequencyRejection gets true and nothing
        // is requested.
        if (shouldShowAd()) {
            ViewGroup view = adRequest.getView();
            Context context = adRequest.getContext();
            // A held ad skips the network: handleLoadResult receives showAfterLoad, the request
            // and false.
            if (this.loadedAd != null) {
                handleLoadResult(showAfterLoad, adRequest, false);
            } else {
                // A fresh loader is created for every request that finds no held ad.
                this.nativeAdLoader = new MaxNativeAdLoader(this.adUnitId, context);
                // MaxNativeAdLoader of this SDK version takes no review listener (MaxReviewCallback
                // kind 15).
                MaxNativeAdLoader maxNativeAdLoader = this.nativeAdLoader;
                if (maxNativeAdLoader != null) {
                    maxNativeAdLoader.setNativeAdListener(new NativeAdListener(this, showAfterLoad, adRequest));
                }
                // Placeholders need a container; without one the load below still starts.
                if (view != null) {
                    NativeAdRequest.Type type;
                    int colorCta;
                    int backgroundResource;
                    // Size choice: a NativeAdRequest gives its own size type. A BannerAdRequest
                    // maps Medium and Big tags to the types of the same name and everything else
                    // to Small. Other requests use Small.
                    if (adRequest instanceof NativeAdRequest) {
                        type = ((NativeAdRequest) adRequest).getSizeType();
                    } else if (adRequest instanceof BannerAdRequest) {
                        BannerAdRequest.AdTag tag = ((BannerAdRequest) adRequest).getTag();
                        if (tag == BannerAdRequest.AdTag.Medium) {
                            type = NativeAdRequest.Type.Medium;
                        } else if (tag == BannerAdRequest.AdTag.Big) {
                            type = NativeAdRequest.Type.Big;
                        } else {
                            type = NativeAdRequest.Type.Small;
                        }
                    } else {
                        type = NativeAdRequest.Type.Small;
                    }
                    // Medium, Big and the default case each pass a different layout resource to
                    // showNativeShimmer, with colour and background taken from a NativeAdRequest
                    // or -1 otherwise. Custom shows the binder's own loading view instead.
                    switch (type) {
                        case Medium:
                            if (adRequest instanceof NativeAdRequest) {
                                colorCta = ((NativeAdRequest) adRequest).getColorCTA();
                            } else {
                                colorCta = -1;
                            }
                            if (adRequest instanceof NativeAdRequest) {
                                backgroundResource = ((NativeAdRequest) adRequest).getBackgroundResource();
                            } else {
                                backgroundResource = -1;
                            }
                            BaseNativeAd.showNativeShimmer(context, view, 2131558674, colorCta, backgroundResource);
                            break;
                        case Big:
                            if (adRequest instanceof NativeAdRequest) {
                                colorCta = ((NativeAdRequest) adRequest).getColorCTA();
                            } else {
                                colorCta = -1;
                            }
                            if (adRequest instanceof NativeAdRequest) {
                                backgroundResource = ((NativeAdRequest) adRequest).getBackgroundResource();
                            } else {
                                backgroundResource = -1;
                            }
                            BaseNativeAd.showNativeShimmer(context, view, 2131558673, colorCta, backgroundResource);
                            break;
                        case Custom:
                            if (adRequest instanceof NativeAdRequest) {
                                NativeAdViewBinder nativeAdViewBinder = ((NativeAdRequest) adRequest).getNativeAdViewBinder();
                                if (nativeAdViewBinder != null) {
                                    View loadingView = nativeAdViewBinder.getLoadingView();
                                    // Without a binder or a loading view, the container is left as
                                    // it is.
                                    if (loadingView != null) {
                                        view.removeAllViews();
                                        view.addView(loadingView);
                                    }
                                }
                            }
                            break;
                        default:
                            if (adRequest instanceof NativeAdRequest) {
                                colorCta = ((NativeAdRequest) adRequest).getColorCTA();
                            } else {
                                colorCta = -1;
                            }
                            if (adRequest instanceof NativeAdRequest) {
                                backgroundResource = ((NativeAdRequest) adRequest).getBackgroundResource();
                            } else {
                                backgroundResource = -1;
                            }
                            BaseNativeAd.showNativeShimmer(context, view, 2131558675, colorCta, backgroundResource);
                            break;
                    }
                }
                MaxNativeAdLoader maxNativeAdLoader2 = this.nativeAdLoader;
                if (maxNativeAdLoader2 != null) {
                    // One request event per new loader; the reuse branch above reports none.
                    maxNativeAdLoader2.loadAd();
                }
                trackEvent(AdEvent2.Pa_Requests, null);
            }
        } else {
            handleFrequencyRejection(adRequest, true);
        }
    }

    @Override
    public final void load(AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        // The listener is stored before any check so every error path below can reach it.
        this.showedListener = adRequest.getAdShowedListener();
        ViewGroup view2 = adRequest.getView();
        Context context = adRequest.getContext();
        // Nothing is rendered unless an ad is held, the base marks it loaded and frequency allows
        // it. On failure the container is emptied and the error is SHOW_ERROR, or
        // REJECT_BY_FREQUENCY when shouldShowAd() is false.
        if (this.loadedAd == null || !this.loaded || !shouldShowAd()) {
            if (view2 != null) {
                view2.removeAllViews();
            }
            notifyShowError(this.showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
        } else if (view2 != null) {
            MaxAd maxAd = this.loadedAd;
            MaxNativeAdView nativeAdView;
            // The layout follows AdHelper.getAdSizeType. Medium and Big each get their own layout
            // through createNativeAdView. Custom uses the request's binder when a NativeAdRequest
            // supplies one. Custom without a binder, and every other size, fall back to the
            // default layout.
            switch (AdHelper.getAdSizeType(adRequest)) {
                case Medium:
                    nativeAdView = createNativeAdView(context, 2131558459);
                    break;
                case Big:
                    nativeAdView = createNativeAdView(context, 2131558458);
                    break;
                case Custom:
                    if ((adRequest instanceof NativeAdRequest) && ((NativeAdRequest) adRequest).getNativeAdViewBinder() != null) {
                        NativeAdViewBinder nativeAdViewBinder = ((NativeAdRequest) adRequest).getNativeAdViewBinder();
                        Intrinsics.checkNotNull(nativeAdViewBinder);
                        // Each view id from the caller's binder is copied into a MAX binder, so
                        // render fills views in the caller's own layout.
                        MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(nativeAdViewBinder.getLayoutId()).setTitleTextViewId(nativeAdViewBinder.getTitleTextViewId()).setBodyTextViewId(nativeAdViewBinder.getBodyTextViewId()).setAdvertiserTextViewId(nativeAdViewBinder.getAdvertiserTextViewId()).setIconImageViewId(nativeAdViewBinder.getIconImageViewId()).setMediaContentViewGroupId(nativeAdViewBinder.getMediaContentViewGroupId()).setCallToActionButtonId(nativeAdViewBinder.getCallToActionButtonId()).build();
                        nativeAdView = new MaxNativeAdView(build, context);
                        break;
                    }
                    nativeAdView = createNativeAdView(context, 2131558460);
                    break;
                default:
                    nativeAdView = createNativeAdView(context, 2131558460);
                    break;
            }
            // Custom layouts are left unstyled. For the built-in layouts, a CTA colour other than
            // -1 tints both the button and a text view, and a background other than -1 replaces
            // the view background. Example: colour -1 with a background set changes only the
            // background.
            switch (AdHelper.getAdSizeType(adRequest)) {
                case Custom:
                    break;
                default:
                    if (AdHelper.getAdColorCta(adRequest) != -1) {
                        Button button = (Button) nativeAdView.findViewById(2131361867);
                        if (button != null) {
                            button.setBackgroundTintList(ColorStateList.valueOf(AdHelper.getAdColorCta(adRequest)));
                        }
                        TextView textView = (TextView) nativeAdView.findViewById(2131362803);
                        if (textView != null) {
                            textView.setBackgroundTintList(ColorStateList.valueOf(AdHelper.getAdColorCta(adRequest)));
                        }
                    }
                    if (AdHelper.getAdBackgroundResource(adRequest) != -1) {
                        nativeAdView.setBackgroundResource(AdHelper.getAdBackgroundResource(adRequest));
                        break;
                    }
                    break;
            }
            MaxNativeAdLoader maxNativeAdLoader = this.nativeAdLoader;
            if (maxNativeAdLoader != null) {
                // Render must run here, on the current loader, before the showInternal call below
                // replaces nativeAdLoader with a new one.
                maxNativeAdLoader.render(nativeAdView, maxAd);
            }
            // Removes the placeholder or any earlier content before the rendered view is added.
            view2.removeAllViews();
            view2.addView(nativeAdView);
            addDebugLabel(adRequest.getContext(), view2);
            onShown(adRequest);
            System.currentTimeMillis();
            boolean allowLoadNext = adRequest.isAllowLoadNext();
            // Becomes null when there is no delegate to hand the result to
            Unit result = Unit.INSTANCE;
            // loadedAd is cleared first so that showInternal takes the new-request branch instead
            // of handleLoadResult. The new request uses a context-only request marked as an
            // impression, with showAfterLoad false. The delegate is then told setLoadedAd(null,
            // true) here, or setLoadedAd(null, false) when no next load is wanted.
            if (allowLoadNext) {
                AdRequest.Builder impression = new AdRequest.Builder(context).isImpression(true);
                this.loadedAd = null;
                showInternal(new AdRequest(impression), false);
                MultiDelegate multiDelegate = this.loader;
                if (multiDelegate != null) {
                    multiDelegate.setLoadedAd(null, true);
                } else {
                    result = null;
                }
            } else {
                MultiDelegate multiDelegate = this.loader;
                if (multiDelegate != null) {
                    multiDelegate.setLoadedAd(null, false);
                } else {
                    result = null;
                }
            }
            // A missing delegate is reported as LOADED_ERROR even though the view was already
            // attached and onShown already ran.
            if (result == null) {
                notifyShowError(this.showedListener, ErrorCode.LOADED_ERROR);
            }
        } else {
            AdShowedListener adShowedListener = this.showedListener;
            // A held, loaded ad with no container is reported as NO_VIEW_TO_ATTACH and stays in
            // loadedAd for a later call.
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.NO_VIEW_TO_ATTACH);
            }
        }
        if (view2 != null) {
            // Runs for any non-null container, whether the show succeeded or failed.
            startViewabilityTimer(view2, adRequest);
        }
    }

    @Override
    public final void onReset() {
        MaxNativeAdLoader maxNativeAdLoader = this.nativeAdLoader;
        if (maxNativeAdLoader != null) {
            // Destroying the loader and dropping loadedAd makes the next showInternal start a
            // fresh request.
            maxNativeAdLoader.destroy();
        }
        this.nativeAdLoader = null;
        this.loadedAd = null;
    }

    /**
     * Builds a MAX native view for a built-in layout, binding the same fixed ids for title, body,
     * advertiser, icon, media and call-to-action each time. The call-to-action id is the same one
     * that load tints as a Button.
     */
    public static MaxNativeAdView createNativeAdView(Context context, int layoutId) {
        MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(layoutId).setTitleTextViewId(2131361871).setBodyTextViewId(2131361865).setAdvertiserTextViewId(2131361866).setIconImageViewId(2131361872).setMediaContentViewGroupId(2131361874).setCallToActionButtonId(2131361867).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return new MaxNativeAdView(build, context);
    }
}
