/*
 * Loads and shows an inline IMA ad inside an OutStreamAdPlayerView. When the ad is not prepared,
 * showInternal builds the view, an ad display container and an AdsLoader, registers error and
 * loaded handlers, and requests ads either by tag URL or by an inline response decoded from
 * adUnitId. Once isPrepared holds, showInternal only reports the ad as loaded or shows it at once.
 * load then attaches AdEventHandler and AdErrorHandler to adsManager, adds the view to the
 * caller's view group and starts playback. adsManager is only read in this class, so it must be
 * set elsewhere before load can succeed.
 */
package app.ads.player;

import android.content.Context;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import ads.BaseNativeAd;
import ads.ima.AdErrorHandler;
import ads.ima.AdsLoadedHandler;
import analytics.internal.MultiDelegate;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;

public final class InlineAd extends BaseNativeAd {
    public OutStreamAdPlayerView container;
    public AdsManager adsManager;
    public final Lazy imaFactory = LazyKt.lazy(SdkProviderHolder.sdkProviderAlt);

    public InlineAd(String id, long timeLoad, long capAd, long groupCap) {
        super(id, timeLoad, capAd, groupCap);
    }

    /**
     * All three must hold; if any one is missing, showInternal takes the request path again.
     */
    public final boolean isPrepared() {
        return this.loaded && this.adsManager != null && this.container != null;
    }

    @Override
    public final void showInternal(AdRequest request, boolean isAutoShow) {
        Context context = request.getContext();
        AdLoaderListener adLoaderListener = request.getAdLoaderListener();
        // Prepared: with autoShow the listener hears onLoaded and the ad is shown at once;
        // otherwise the ad is stored as the loader's loaded ad and onLoaded is still reported.
        if (isPrepared()) {
            if (isAutoShow) {
                if (adLoaderListener != null) {
                    adLoaderListener.onLoaded();
                }
                showAd(request);
                return;
            }
            MultiDelegate multiDelegate = this.loader;
            if (multiDelegate != null) {
                multiDelegate.setLoadedAd(this, false);
            }
            if (adLoaderListener != null) {
                adLoaderListener.onLoaded();
                return;
            }
            return;
        }
        // Each unprepared call builds a fresh view and loader, replacing any earlier container.
        this.container = new OutStreamAdPlayerView(context);
        FrameLayout initAdDisplayContainer = this.container.getContainerAd();
        OutStreamAdPlayerView outStreamAdPlayerView = this.container;
        AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(initAdDisplayContainer, outStreamAdPlayerView);
        AdsLoader createAdsLoader = ((ImaSdkFactory) this.imaFactory.getValue()).createAdsLoader(context, ((ImaSdkFactory) this.imaFactory.getValue()).createImaSdkSettings(), adDisplayContainer);
        createAdsLoader.addAdErrorListener(new AdErrorHandler(this, 4, adLoaderListener));
        createAdsLoader.addAdsLoadedListener(new AdsLoadedHandler(2, request, this, adLoaderListener, isAutoShow));
        AdsRequest createAdsRequest = ((ImaSdkFactory) this.imaFactory.getValue()).createAdsRequest();
        String adUnitId = this.adUnitId;
        // If adUnitId is not a URL and not valid Base64 either, Base64.decode throws
        // IllegalArgumentException before any request is made.
        if (URLUtil.isValidUrl(adUnitId)) {
            createAdsRequest.setAdTagUrl(adUnitId);
        } else {
            // Not a URL: the id carries a Base64-encoded ads response
            byte[] decode = Base64.decode(adUnitId, 4);
            createAdsRequest.setAdsResponse(new String(decode, Charsets.UTF_8));
        }
        // The request is asynchronous; its outcome arrives only through the two listeners added
        // above.
        createAdsLoader.requestAds(createAdsRequest);
    }

    @Override
    public final void load(AdRequest request) {
        ViewGroup adView = request.getView();
        request.getContext();
        AdShowedListener adShowedListener = request.getAdShowedListener();
        // Fails with LOADED_ERROR unless the ad is prepared, loaded and shouldShowAd allows it.
        if (!isPrepared() || !this.loaded || !shouldShowAd() || !isPrepared()) {
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.LOADED_ERROR);
            }
        } else if (adView != null) {
            // Listeners are attached before the view is added and start is called, so the STARTED
            // event reaches AdEventHandler.
            AdsManager adsManager2 = this.adsManager;
            if (adsManager2 != null) {
                adsManager2.addAdEventListener(new AdEventHandler(adShowedListener, this));
            }
            AdsManager adsManager3 = this.adsManager;
            if (adsManager3 != null) {
                adsManager3.addAdErrorListener(new AdErrorHandler(request, 5, this));
            }
            if (this.container != null) {
                adView.addView(this.container);
            }
            AdsManager adsManager4 = this.adsManager;
            if (adsManager4 != null) {
                adsManager4.start();
            }
        } else if (adShowedListener != null) {
            // Reached only when the ad is ready but the request has no view to hold it.
            adShowedListener.onError(ErrorCode.NO_VIEW_TO_ATTACH);
        }
    }
}
