/*
 * Reacts to IMA ad events for two different jobs, chosen by kind. Kinds 0 to 2 wait for the ad to
 * finish loading, then put an out-stream player view into adMedia and start the AdsManager held in
 * source. Any other kind treats source as an ImaAd and target as an optional AdShowedListener. On
 * one group of events it reports the ad as shown, records tracking and pauses the content
 * MediaPlayer. On another it hides the ad view, resumes the player and clears the loader's ad.
 */
package app.ads.display;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import io.weldero.mobile.ads.interfaces.AdShowedListener;

import app.report.AdEvent2;
import analytics.internal.MultiDelegate;
import ads.ima.AdEventTypeMap;
import ads.ima.ImaAd;
import ads.ima.VideoAdPlayerView;
import app.ads.player.OutStreamAdPlayerView;

public final class AdEventHandler implements AdEvent.AdEventListener {
    // 0-2: show the player view and start the ads manager once loaded; otherwise: ImaAd playback events
    public final int kind;
    /**
     * An OutStreamAdPlayerView for kinds 0 to 2, or an AdShowedListener that may be null
     * otherwise.
     */
    public final Object target;
    public final ViewGroup adMedia;
    /**
     * An AdsManager for kinds 0 to 2, an ImaAd otherwise.
     */
    public final Object source;

    public AdEventHandler(Object target, ViewGroup adMedia, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.adMedia = adMedia;
        this.source = source;
    }

    @Override // com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
    public final void onAdEvent(AdEvent event) {
        switch (this.kind) {
            case 0: {
                OutStreamAdPlayerView viewAd = (OutStreamAdPlayerView) this.target;
                ViewGroup adMedia = this.adMedia;
                // Only LOADED matters here. The view is added to adMedia first and the manager
                // started second. Every other event type is ignored.
                if (event.getType() == AdEvent.AdEventType.LOADED) {
                    adMedia.addView(viewAd);
                    ((AdsManager) this.source).start();
                }
                return;
            }
            case 1: {
                OutStreamAdPlayerView viewAd = (OutStreamAdPlayerView) this.target;
                ViewGroup adMedia = this.adMedia;
                if (event.getType() == AdEvent.AdEventType.LOADED) {
                    adMedia.addView(viewAd);
                    ((AdsManager) this.source).start();
                }
                return;
            }
            case 2: {
                OutStreamAdPlayerView viewAd = (OutStreamAdPlayerView) this.target;
                ViewGroup adMedia = this.adMedia;
                if (event.getType() == AdEvent.AdEventType.LOADED) {
                    adMedia.addView(viewAd);
                    ((AdsManager) this.source).start();
                }
                return;
            }
            default: {
                ImaAd imaAd = (ImaAd) this.source;
                AdEvent.AdEventType type = event.getType();
                int index;
                // The table turns an enum ordinal into a small case number. A null type gives -1,
                // and a type the table leaves at 0 also matches none of the branches below, so
                // both are ignored.
                if (type == null) {
                    index = -1;
                } else {
                    index = AdEventTypeMap.AD_EVENT_TYPE_CASES[type.ordinal()];
                }
                AdShowedListener listener = (AdShowedListener) this.target;
                // Cases 1 and 2 share the hide path and case 3 is the shown path. Every other
                // value falls through with no effect.
                if (index != 1 && index != 2) {
                    if (index == 3) {
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                        imaAd.trackEvent(AdEvent2.Viewability, null);
                        imaAd.recordImpression();
                        // Player errors, such as calling pause in the wrong state, are printed and
                        // do not stop the handler.
                        try {
                            MediaPlayer mediaPlayer = imaAd.mediaPlayer;
                            if (mediaPlayer != null) {
                                mediaPlayer.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onAdHide(null);
                    }
                    VideoAdPlayerView adView = imaAd.adView;
                    // The ad view is removed from the same adMedia this handler was built with.
                    this.adMedia.removeView(adView);
                    try {
                        MediaPlayer mediaPlayer = imaAd.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears the loaded ad on the loader, if there is one.
                    MultiDelegate delegate = imaAd.loader;
                    if (delegate != null) {
                        delegate.setLoadedAd(null, false);
                    }
                }
                return;
            }
        }
    }
}
