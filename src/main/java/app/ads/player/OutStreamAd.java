/*
 * Loads and shows a full-screen out-stream IMA ad. When the ad is not ready, showInternal builds a
 * BasicAdPlayerView, an ad display container and an AdsLoader, registers error and loaded
 * handlers, and requests ads by tag URL or by a Base64-encoded inline response. When ready, load
 * attaches the event and error handlers, passes the view and manager to IMAOutStreamActivity
 * through that class's static fields, starts the activity and clears the loader's loaded ad. The
 * AdEventHandler added here later finishes that activity when the ad is skipped or completed.
 */
package app.ads.player;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import ads.CappedAd;
import ads.ima.AdErrorHandler;
import ads.ima.AdsLoadedHandler;
import analytics.internal.MultiDelegate;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.ima.outstream.IMAOutStreamActivity;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;

public final class OutStreamAd extends CappedAd {
    public BasicAdPlayerView container;
    public AdsManager adsManager;
    public final Lazy imaFactory = LazyKt.lazy(SdkProviderHolder.sdkProvider);

    public OutStreamAd(String id, long timeLoad) {
        // Only the id and load time vary; both cap values are always -1.
        super(id, timeLoad, -1L, -1L);
    }

    @Override
    public final boolean isReadyToShow() {
        return this.loaded && this.adsManager != null && this.container != null;
    }

    @Override
    public final boolean canShow() {
        return isReadyToShow() && this.loaded;
    }

    @Override
    public final void showInternal(AdRequest request, boolean autoShow) {
        Context context = request.getContext();
        AdLoaderListener adLoaderListener = request.getAdLoaderListener();
        // Ready: with autoShow the listener hears onLoaded and the ad is shown at once; otherwise
        // the ad becomes the loader's loaded ad and onLoaded is still reported.
        if (isReadyToShow()) {
            if (autoShow) {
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
        // Each call that is not ready builds a fresh view and loader, replacing any earlier
        // container.
        this.container = new BasicAdPlayerView(context);
        FrameLayout initAdDisplayContainer = this.container.getContainerAd();
        BasicAdPlayerView basicAdPlayerView = this.container;
        AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(initAdDisplayContainer, basicAdPlayerView);
        AdsLoader createAdsLoader = ((ImaSdkFactory) this.imaFactory.getValue()).createAdsLoader(context, ((ImaSdkFactory) this.imaFactory.getValue()).createImaSdkSettings(), adDisplayContainer);
        createAdsLoader.addAdErrorListener(new AdErrorHandler(this, 2, adLoaderListener));
        createAdsLoader.addAdsLoadedListener(new AdsLoadedHandler(1, request, this, adLoaderListener, autoShow));
        AdsRequest createAdsRequest = ((ImaSdkFactory) this.imaFactory.getValue()).createAdsRequest();
        String adUnitId = this.adUnitId;
        // A valid URL is used as the ad tag; anything else must decode as Base64, or Base64.decode
        // throws IllegalArgumentException before requestAds runs.
        if (URLUtil.isValidUrl(adUnitId)) {
            createAdsRequest.setAdTagUrl(adUnitId);
        } else {
            // Not a URL: the id carries a Base64-encoded ads response
            byte[] decode = Base64.decode(adUnitId, 4);
            createAdsRequest.setAdsResponse(new String(decode, Charsets.UTF_8));
        }
        createAdsLoader.requestAds(createAdsRequest);
    }

    @Override
    public final void load(AdRequest request) {
        Context context = request.getContext();
        AdShowedListener adShowedListener = request.getAdShowedListener();
        // Any call made before the manager, container and loaded flag are all set ends here with
        // LOADED_ERROR.
        if (!canShow() || !isReadyToShow()) {
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.LOADED_ERROR);
            }
        } else {
            AdsManager adsManager2 = this.adsManager;
            if (adsManager2 != null) {
                // Handlers are attached before the activity starts, so the STARTED and end events
                // are caught by AdEventHandler case 0.
                adsManager2.addAdEventListener(new AdEventHandler(this, adShowedListener));
            }
            AdsManager adsManager3 = this.adsManager;
            if (adsManager3 != null) {
                adsManager3.addAdErrorListener(new AdErrorHandler(request, 3, this));
            }
            if (this.container != null) {
                // The view and manager reach the activity only through these static fields, never
                // through the Intent, so both must be set before startActivity.
                IMAOutStreamActivity.adView = this.container;
                IMAOutStreamActivity.adsManager = this.adsManager;
                context.startActivity(new Intent(context, IMAOutStreamActivity.class));
                MultiDelegate multiDelegate = this.loader;
                if (multiDelegate != null) {
                    // After launch, the loader's loaded ad is cleared, so a later request does not
                    // find this ad stored there.
                    multiDelegate.setLoadedAd(null, false);
                }
                return;
            }
            // Reached when there is no container
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.LOADED_ERROR);
            }
        }
    }
}
