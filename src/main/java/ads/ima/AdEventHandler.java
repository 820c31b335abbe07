/*
 * Reacts to IMA ad events for an ImaAd (kind 0), an OutStreamAd (kind 1) or an InlineAd (any other
 * kind). Each event type is turned into a small code through AdEventTypeMap, and only the load and
 * click codes lead to work. On load, the holder records an inventory event and sets loaded. With
 * autoPlay it then calls the listener and its own load(request). Without autoPlay it registers
 * itself with its MultiDelegate and then calls the listener. Clicks are only tracked, and every
 * other event is just logged.
 */
package ads.ima;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;

import analytics.internal.MultiDelegate;
import app.ads.player.InlineAd;
import app.ads.player.OutStreamAd;
import app.report.AdEvent2;
import kotlin.jvm.internal.Intrinsics;

public final class AdEventHandler implements AdEvent.AdEventListener {
    /**
     * Chooses which owner type onAdEvent casts to. AdsLoadedHandler passes the kind that matches
     * the owner it stores.
     */
    public final int kind;
    public final io.weldero.mobile.ads.base.BaseAd owner;
    /**
     * On a load event, decides whether the ad's load(request) runs at once or the ad is only
     * handed to its MultiDelegate.
     */
    public final boolean autoPlay;
    /**
     * This may be null; every call on it is guarded.
     */
    public final AdLoaderListener listener;
    public final AdRequest request;

    public AdEventHandler(int kind, AdRequest adRequest, io.weldero.mobile.ads.base.BaseAd owner, AdLoaderListener adLoaderListener, boolean autoPlay) {
        this.kind = kind;
        this.owner = owner;
        this.autoPlay = autoPlay;
        this.listener = adLoaderListener;
        this.request = adRequest;
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        switch (this.kind) {
            case 0: {
                ImaAd ad = (ImaAd) owner;
                Intrinsics.checkNotNullParameter(ad, "this$0");

                AdRequest request = this.request;
                Intrinsics.checkNotNullParameter(request, "$request");

                // Progress events are left out of the log. Every other type is logged, including
                // ones the code below ignores.
                if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                    Log.i("IMAInStream", "Event: " + adEvent.getType());
                }
                AdEvent.AdEventType type = adEvent.getType();
                // 4 = LOADED, 5 = CLICKED
                int eventCode;
                // A null type becomes -1, which matches no branch, so such an event is only logged
                // as "Event: null".
                if (type == null) {
                    eventCode = -1;
                } else {
                    // Lookup by ordinal. For example, LOADED reads 4 and takes the load path,
                    // while SKIPPED reads 1 and does nothing here, as does any type the map never
                    // filled, which reads 0.
                    eventCode = AdEventTypeMap.AD_EVENT_TYPE_CASES[type.ordinal()];
                }
                if (eventCode == 4) {
                    // Inventory is tracked and loaded is set before any listener runs, so onLoaded
                    // callers already see loaded as true.
                    ad.trackEvent(AdEvent2.Pa_Inventories, null);
                    ad.loaded = true;

                    boolean autoPlay = this.autoPlay;
                    AdLoaderListener listener = this.listener;

                    // With autoPlay the listener is told first and load(request) is called next.
                    // The MultiDelegate is not updated on this path.
                    if (autoPlay) {
                        if (listener != null) {
                            listener.onLoaded();
                        }
                        ad.load(request);
                    } else {
                        // Without autoPlay the ad is handed to its MultiDelegate before the
                        // listener hears onLoaded.
                        MultiDelegate loader = ad.loader;
                        if (loader != null) {
                            loader.setLoadedAd(ad, false);
                        }
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }
                } else if (eventCode == 5) {
                    // A click is only tracked; loaded and the delegate are left untouched.
                    ad.trackEvent(AdEvent2.Click, null);
                }
                return;
            }
            case 1: {
                OutStreamAd outStreamAd = (OutStreamAd) this.owner;
                Intrinsics.checkNotNullParameter(outStreamAd, "this$0");
                AdRequest adRequest = this.request;
                Intrinsics.checkNotNullParameter(adRequest, "$request");

                if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                    // The OutStreamAd branch logs under the same in-stream tag as kind 0.
                    Log.i("IMAInStream", "Event: " + adEvent.getType());
                }

                AdEvent.AdEventType type2 = adEvent.getType();
                int eventCode2;
                if (type2 == null) {
                    eventCode2 = -1;
                } else {
                    // Codes come from the same AdEventTypeMap. This branch reacts to 4 and 5 the
                    // same way kind 0 does.
                    eventCode2 = AdEventTypeMap.AD_EVENT_TYPE_CASES[type2.ordinal()];
                }
                if (eventCode2 == 4) {
                    outStreamAd.trackEvent(AdEvent2.Pa_Inventories, null);
                    outStreamAd.loaded = true;

                    boolean z = this.autoPlay;
                    AdLoaderListener adLoaderListener = this.listener;

                    if (z) {
                        if (adLoaderListener != null) {
                            adLoaderListener.onLoaded();
                        }
                        outStreamAd.load(adRequest);
                    } else {
                        MultiDelegate multiDelegate = outStreamAd.loader;
                        if (multiDelegate != null) {
                            multiDelegate.setLoadedAd(outStreamAd, false);
                        }
                        if (adLoaderListener != null) {
                            adLoaderListener.onLoaded();
                        }
                    }
                } else if (eventCode2 == 5) {
                    outStreamAd.trackEvent(AdEvent2.Click, null);
                }
                return;
            }
            default: {
                // Any kind other than 0 and 1 lands here, so an owner that is not an InlineAd
                // fails at this cast.
                InlineAd inlineAd = (InlineAd) this.owner;
                Intrinsics.checkNotNullParameter(inlineAd, "this$0");
                AdRequest adRequest2 = this.request;
                Intrinsics.checkNotNullParameter(adRequest2, "$request");

                if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                    Log.i("IMAOutStreamNative", "Event: " + adEvent.getType());
                }

                AdEvent.AdEventType type3 = adEvent.getType();
                int eventCode3;
                if (type3 == null) {
                    eventCode3 = -1;
                } else {
                    // Codes come from the same AdEventTypeMap. Only 4 and 5 trigger work here.
                    eventCode3 = AdEventTypeMap.AD_EVENT_TYPE_CASES[type3.ordinal()];
                }
                if (eventCode3 == 4) {
                    inlineAd.trackEvent(AdEvent2.Pa_Inventories, null);
                    inlineAd.loaded = true;

                    boolean z2 = this.autoPlay;
                    AdLoaderListener adLoaderListener2 = this.listener;

                    if (z2) {
                        if (adLoaderListener2 != null) {
                            adLoaderListener2.onLoaded();
                        }
                        inlineAd.load(adRequest2);
                    } else {
                        MultiDelegate multiDelegate2 = inlineAd.loader;
                        if (multiDelegate2 != null) {
                            multiDelegate2.setLoadedAd(inlineAd, false);
                        }
                        if (adLoaderListener2 != null) {
                            adLoaderListener2.onLoaded();
                        }
                    }
                } else if (eventCode3 == 5) {
                    inlineAd.trackEvent(AdEvent2.Click, null);
                }
                return;
            }
        }
    }
}
