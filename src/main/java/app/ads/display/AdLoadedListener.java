package app.ads.display;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;

import app.ads.player.OutStreamAdPlayerView;

/**
 * IMA loader listener of the video in a native or direct ad (kind 0 ORTB native, 1 direct
 * full-screen, 2 direct native): the loaded manager gets an AdEventHandler of the same kind, which
 * puts the player into the container and starts it once the ad is loaded.
 */
public final class AdLoadedListener implements AdsLoader.AdsLoadedListener {
    public final OutStreamAdPlayerView view;
    public final ViewGroup container;
    public final int kind;

    public AdLoadedListener(OutStreamAdPlayerView view, ViewGroup container, int kind) {
        this.view = view;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        AdsManager adsManager = event.getAdsManager();
        adsManager.addAdEventListener(new AdEventHandler(view, container, adsManager, kind));
        adsManager.init();
    }
}
