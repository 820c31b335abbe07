/*
 * Loads and shows a single IMA video ad, with isReady tying the two steps together. isReady needs
 * the loaded flag, an AdsManager and a player view to all be present. A ready ad skips the whole
 * request in showInternal. Otherwise showInternal attaches error and loaded handlers to a fresh
 * AdsLoader and requests ads from the unit id. load acts only when the ad is ready and allowed to
 * show, and reports an error code to the showed listener in every other case.
 */
package ads.ima;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import ads.BaseNativeAd;
import analytics.internal.MultiDelegate;
import app.ads.display.AdEventHandler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.IMARequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

/**
 * Wraps one IMA video ad. showInternal (the load) builds a new player view, display container and
 * loader on every call, and load (the show) attaches that view and starts the AdsManager.
 */
public final class ImaAd extends BaseNativeAd {
    /**
     * The player view from the latest build in showInternal, replaced each time the not-ready path
     * runs.
     */
    public VideoAdPlayerView adView;
    public AdsManager adsManager;

    /**
     * Set only from an IMARequest in load; other request types leave the earlier value in place.
     */
    public MediaPlayer mediaPlayer;

    /**
     * The factory is created on the first getValue, and that same instance then creates the
     * settings, the loader and the request.
     */
    public final Lazy sdkFactory = LazyKt.lazy(ImaSdkFactoryProvider.INSTANCE);

    public ImaAd(String id, long duration, long time, long round) {
        super(id, duration, time, round);
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override // ads.BaseAd: the load
    public final void showInternal(AdRequest adRequest, boolean showAfterLoad) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        Context context = adRequest.getContext();
        final AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
        // A ready ad skips the request entirely. With showAfterLoad the listener hears onLoaded
        // and the ad is shown at once. Otherwise the ad is only handed to the loader delegate as
        // loaded.
        if (isReady()) {
            if (showAfterLoad) {
                if (adLoaderListener != null) adLoaderListener.onLoaded();
                load(adRequest);
                return;
            } else {
                MultiDelegate multiDelegate = this.loader;
                if (multiDelegate != null) multiDelegate.setLoadedAd(this, false);
                if (adLoaderListener != null) adLoaderListener.onLoaded();
                return;
            }
        }
        VideoAdPlayerView videoAdPlayerView = new VideoAdPlayerView(context);
        this.adView = videoAdPlayerView;
        final ConstraintLayout containerAd = videoAdPlayerView.getContainerAd();
        VideoAdPlayerView videoAdPlayerView2 = this.adView;
        Intrinsics.checkNotNull(videoAdPlayerView2);
        // The container pairs the view's ConstraintLayout with the view itself as the video
        // player, so both must come from the same new instance.
        AdDisplayContainer createAdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(containerAd, videoAdPlayerView2);

        ImaSdkFactory imaSdkFactory = (ImaSdkFactory) sdkFactory.getValue();
        ImaSdkSettings createImaSdkSettings = imaSdkFactory.createImaSdkSettings();
        ImaSdkFactory imaSdkFactory2 = (ImaSdkFactory) sdkFactory.getValue();

        final AdsLoader createAdsLoader = imaSdkFactory2.createAdsLoader(context, createImaSdkSettings, createAdDisplayContainer);

        // Both handlers are registered before requestAds, so no loaded or error event from this
        // request arrives with nobody listening.
        createAdsLoader.addAdErrorListener(new AdErrorHandler(this, adLoaderListener));
        createAdsLoader.addAdsLoadedListener(new AdsLoadedHandler(0, adRequest, this, adLoaderListener, showAfterLoad));

        AdsRequest createAdsRequest = ((ImaSdkFactory) sdkFactory.getValue()).createAdsRequest();
        // The unit id holds the tag.
        String str = this.adUnitId;
        // A string that URLUtil accepts as a URL is sent as the ad tag. Anything else is read as
        // Base64 text holding the ads response itself, which is decoded as UTF-8.
        if (URLUtil.isValidUrl(str)) {
            createAdsRequest.setAdTagUrl(str);
        } else {
            // Not a URL: the tag holds a Base64-encoded ads response
            byte[] decode = Base64.decode(str, 4);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
            createAdsRequest.setAdsResponse(new String(decode, Charsets.UTF_8));
        }
        createAdsLoader.requestAds(createAdsRequest);
    }

    @Override // ads.BaseAd: the show
    public final void load(AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        ViewGroup view = adRequest.getView();
        final AdShowedListener adShowedListener = adRequest.getAdShowedListener();
        if (adRequest instanceof IMARequest) {
            IMARequest iMARequest = (IMARequest) adRequest;
            mediaPlayer = iMARequest.getMediaPlayer();
            iMARequest.getExoPlayer();
        }
        // Every condition must hold, or LOADED_ERROR goes to the showed listener. If that listener
        // is null, the failure is silent.
        if (isReady() && loaded && shouldShowAd() && isReady()) {
            if (view != null) {
                BaseManager adsManager = this.adsManager;
                if (adsManager != null) {
                    // Listeners are added to the AdsManager before the view is attached and start
                    // is called, so events from the start of playback reach them.
                    adsManager.addAdEventListener(new AdEventHandler(adShowedListener, view, this, 3));
                }
                BaseManager adsManager2 = this.adsManager;
                if (adsManager2 != null) {
                    adsManager2.addAdErrorListener(new AdErrorHandler(adRequest, 0, this));
                }
                VideoAdPlayerView videoAdPlayerView = this.adView;
                if (videoAdPlayerView != null) view.addView(videoAdPlayerView);
                AdsManager adsManager3 = this.adsManager;
                if (adsManager3 != null) adsManager3.start();
            } else if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.NO_VIEW_TO_ATTACH);
            }
        } else if (adShowedListener != null) {
            adShowedListener.onError(ErrorCode.LOADED_ERROR);
        }
    }

    public final boolean isReady() {
        return loaded && this.adsManager != null && this.adView != null;
    }
}
