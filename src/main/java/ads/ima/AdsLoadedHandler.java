/*
 * Finishes an IMA ad request once its AdsManager arrives. It stores the manager on the owning ad,
 * attaches an AdErrorLogger and an AdEventHandler built with the matching kind, and then
 * initializes the manager with fresh rendering settings. Kind 0 means ImaAd, kind 1 means
 * OutStreamAd and any other value means InlineAd. The request, listener and autoPlay flag are
 * passed through to the event handler.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;

import app.ads.player.InlineAd;
import app.ads.player.OutStreamAd;
import kotlin.jvm.internal.Intrinsics;

public final class AdsLoadedHandler implements AdsLoader.AdsLoadedListener {
    /**
     * Picks the owner cast and the kind given to both new listeners. The default branch always
     * passes 2, whatever this value is.
     */
    public final int kind;
    public final io.weldero.mobile.ads.base.BaseAd owner;
    public final AdRequest request;
    public final boolean autoPlay;
    public final AdLoaderListener listener;

    public AdsLoadedHandler(int kind, AdRequest adRequest, io.weldero.mobile.ads.base.BaseAd owner, AdLoaderListener adLoaderListener, boolean autoPlay) {
        this.kind = kind;
        this.owner = owner;
        this.request = adRequest;
        this.autoPlay = autoPlay;
        this.listener = adLoaderListener;
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        switch (this.kind) {
            case 0: {
                ImaAd imaAd = (ImaAd) owner;
                Intrinsics.checkNotNullParameter(imaAd, "this$0");
                AdRequest adRequest = request;
                Intrinsics.checkNotNullParameter(adRequest, "$request");
                AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
                // The manager is stored before listeners are added, so AdErrorHandler branches
                // that read the ad's adsManager find this one.
                imaAd.adsManager = adsManager;
                adsManager.addAdErrorListener(new AdErrorLogger(adsManager, adRequest, imaAd, 0));
                adsManager.addAdEventListener(new AdEventHandler(0, adRequest, imaAd, listener, autoPlay));
                // Both listeners are attached before init, so the events that follow init, such as
                // LOADED, reach them.
                adsManager.init(ImaSdkFactory.getInstance().createAdsRenderingSettings());
                return;
            }
            case 1: {
                OutStreamAd outStreamAd = (OutStreamAd) owner;
                Intrinsics.checkNotNullParameter(outStreamAd, "this$0");
                AdRequest adRequest2 = request;
                Intrinsics.checkNotNullParameter(adRequest2, "$request");
                AdsManager adsManager2 = adsManagerLoadedEvent.getAdsManager();
                outStreamAd.adsManager = adsManager2;
                // The OutStreamAd path wires kind 1 into both listeners, so they take their
                // OutStreamAd branches.
                adsManager2.addAdErrorListener(new AdErrorLogger(adsManager2, adRequest2, outStreamAd, 1));
                adsManager2.addAdEventListener(new AdEventHandler(1, adRequest2, outStreamAd, listener, autoPlay));
                adsManager2.init(ImaSdkFactory.getInstance().createAdsRenderingSettings());
                return;
            }
            default: {
                InlineAd inlineAd = (InlineAd) owner;
                Intrinsics.checkNotNullParameter(inlineAd, "this$0");
                AdRequest adRequest3 = this.request;
                Intrinsics.checkNotNullParameter(adRequest3, "$request");
                AdsManager adsManager5 = adsManagerLoadedEvent.getAdsManager();
                inlineAd.adsManager = adsManager5;
                // The literal 2, not this.kind, is passed here, so both listeners take their
                // InlineAd default branches.
                adsManager5.addAdErrorListener(new AdErrorLogger(adsManager5, adRequest3, inlineAd, 2));
                adsManager5.addAdEventListener(new AdEventHandler(2, adRequest3, inlineAd, this.listener, this.autoPlay));
                adsManager5.init(ImaSdkFactory.getInstance().createAdsRenderingSettings());
                return;
            }
        }
    }
}
