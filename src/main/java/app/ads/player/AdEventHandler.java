/*
 * Routes IMA ad events to the caller's AdShowedListener for either an OutStreamAd or an InlineAd.
 * The constructor used fixes both mode and owner type, so the cast in onAdEvent always matches. On
 * STARTED, either owner notifies the listener, tracks viewability and records an impression. On
 * SKIPPED or COMPLETED, the out-stream owner closes the activity hosting its container and the
 * inline owner clears its loader's loaded ad. Every other event type is ignored.
 */
package app.ads.player;

import android.app.Activity;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import analytics.internal.MultiDelegate;
import app.report.AdEvent2;
import io.weldero.mobile.ads.base.BaseAd;
import io.weldero.mobile.ads.interfaces.AdShowedListener;

public final class AdEventHandler implements AdEvent.AdEventListener {
    /**
     * Picks the branch in onAdEvent: 0 comes from the out-stream constructor and 1 from the inline
     * one, and any value other than 0 takes the inline branch.
     */
    public final int mode;
    public final AdShowedListener listener;
    public final BaseAd owner;

    /**
     * Owner must be an OutStreamAd, because case 0 casts it to that type.
     */
    public AdEventHandler(OutStreamAd outStreamAd, AdShowedListener adShowedListener) {
        this.mode = 0;
        this.owner = outStreamAd;
        this.listener = adShowedListener;
    }

    public AdEventHandler(AdShowedListener adShowedListener, InlineAd inlineAd) {
        this.mode = 1;
        this.listener = adShowedListener;
        this.owner = inlineAd;
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        switch (this.mode) {
            case 0:
                OutStreamAd adEventHandler = (OutStreamAd) this.owner;
                AdEvent.AdEventType adEventType = event.getType();
                final AdShowedListener adShowedListener = this.listener;
                // Ad end: the activity showing the container is finished first, then the listener
                // gets onAdHide with a null argument; a missing container or activity just skips
                // the finish.
                if (adEventType == AdEvent.AdEventType.SKIPPED || adEventType == AdEvent.AdEventType.COMPLETED) {
                    BasicAdPlayerView basicAdPlayerView = adEventHandler.container;
                    if (basicAdPlayerView != null) {
                        Activity containerActivity = basicAdPlayerView.activity;
                        if (containerActivity != null) {
                            containerActivity.finish();
                        }
                    }
                    if (adShowedListener != null) {
                        adShowedListener.onAdHide(null);
                        return;
                    }
                    return;
                } else if (adEventType == AdEvent.AdEventType.STARTED) {
                    if (adShowedListener != null) {
                        adShowedListener.onAdShowed();
                    }
                    // Viewability is tracked before the impression is recorded, and both happen
                    // even when no listener was given.
                    adEventHandler.trackEvent(AdEvent2.Viewability, null);
                    adEventHandler.recordImpression();
                    return;
                } else {
                    return;
                }
            default:
                InlineAd adEventHandler2 = (InlineAd) this.owner;
                AdEvent.AdEventType adEventType2 = event.getType();
                final AdShowedListener adShowedListener2 = this.listener;
                // Inline end notifies the listener before the loader is touched, then
                // setLoadedAd(null, false) clears the loaded ad so the loader no longer holds this
                // one.
                if (adEventType2 == AdEvent.AdEventType.SKIPPED || adEventType2 == AdEvent.AdEventType.COMPLETED) {
                    if (adShowedListener2 != null) {
                        adShowedListener2.onAdHide(null);
                    }
                    MultiDelegate multiDelegate = adEventHandler2.loader;
                    if (multiDelegate != null) {
                        multiDelegate.setLoadedAd(null, false);
                        return;
                    }
                    return;
                } else if (adEventType2 == AdEvent.AdEventType.STARTED) {
                    if (adShowedListener2 != null) {
                        adShowedListener2.onAdShowed();
                    }
                    adEventHandler2.trackEvent(AdEvent2.Viewability, null);
                    adEventHandler2.recordImpression();
                    return;
                } else {
                    return;
                }
        }
    }
}
