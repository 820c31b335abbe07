/*
 * Handles IMA ad errors for three ad holders (ImaAd, OutStreamAd and InlineAd), and the kind code
 * given at construction picks the branch. Every branch clears the holder's loaded flag and reports
 * ErrorCode.LOADED_ERROR to a listener. Branches that hold an AdRequest notify its
 * AdShowedListener and discard the current ad break through the holder's AdsManager. Branches that
 * hold an AdLoaderListener notify it and pass null to the holder's MultiDelegate. The roles of
 * source and context change with kind, so constructor arguments must match the casts in onAdError.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

import analytics.internal.MultiDelegate;
import app.ads.player.InlineAd;
import app.ads.player.OutStreamAd;
import kotlin.jvm.internal.Intrinsics;

public final class AdErrorHandler implements AdErrorEvent.AdErrorListener {
    /**
     * Picks the branch in onAdError: 0 and 1 for ImaAd, 2 and 3 for OutStreamAd, 4 and any other
     * value for InlineAd.
     */
    public final int kind;
    /**
     * Holds an AdRequest for kinds 0, 3 and the default, an AdLoaderListener for kind 1, an
     * OutStreamAd for kind 2 and an InlineAd for kind 4. It is cast without a type check, so a
     * mismatch throws ClassCastException.
     */
    public final Object source;
    /**
     * Holds an ImaAd for kinds 0 and 1, an AdLoaderListener for kinds 2 and 4, an OutStreamAd for
     * kind 3 and an InlineAd for the default.
     */
    public final Object context;

    public AdErrorHandler(Object source, int kind, Object context) {
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    /**
     * Fixes kind to 1, so an error clears the ImaAd's state and reports to the given loader
     * listener, which may be null.
     */
    public AdErrorHandler(ImaAd context, AdLoaderListener source) {
        this.kind = 1;
        this.context = context;
        this.source = source;
    }

    @Override
    public final void onAdError(AdErrorEvent event) {
        switch (kind) {
            case 0: {
                AdRequest adRequest = (AdRequest) source;
                ImaAd imaAd = (ImaAd) context;
                // Both values must be non-null. A null request or ad throws here, before any
                // listener is told or any state changes.
                Intrinsics.checkNotNullParameter(adRequest, "$request");
                Intrinsics.checkNotNullParameter(imaAd, "this$0");
                AdShowedListener adShowedListener = adRequest.getAdShowedListener();
                if (adShowedListener != null) {
                    adShowedListener.onError(ErrorCode.LOADED_ERROR);
                }
                // This is cleared only after the showed listener has run, so that listener still
                // sees the earlier value of loaded.
                imaAd.loaded = false;
                AdsManager adsManager = imaAd.adsManager;
                if (adsManager != null) {
                    // Skipped when no AdsManager has been stored on the ad yet.
                    adsManager.discardAdBreak();
                }
                return;
            }
            case 1: {
                ImaAd imaAd2 = (ImaAd) context;
                Intrinsics.checkNotNullParameter(imaAd2, "this$0");
                imaAd2.loaded = false;
                MultiDelegate multiDelegate = imaAd2.loader;
                if (multiDelegate != null) {
                    multiDelegate.setLoadedAd(null, false);
                }
                // Here the listener comes from source, while kinds 2 and 4 take it from context. A
                // null listener is allowed.
                AdLoaderListener adLoaderListener = (AdLoaderListener) source;
                if (adLoaderListener != null) {
                    adLoaderListener.onError(ErrorCode.LOADED_ERROR);
                }
                return;
            }
            case 2: {
                OutStreamAd outStreamAd = (OutStreamAd) source;
                Intrinsics.checkNotNullParameter(outStreamAd, "this$0");
                outStreamAd.loaded = false;
                // Unlike kind 1, the listener is told before the delegate is updated.
                AdLoaderListener adLoaderListener2 = (AdLoaderListener) context;
                if (adLoaderListener2 != null) {
                    adLoaderListener2.onError(ErrorCode.LOADED_ERROR);
                }
                MultiDelegate multiDelegate2 = outStreamAd.loader;
                if (multiDelegate2 != null) {
                    multiDelegate2.setLoadedAd(null, false);
                }
                return;
            }
            case 3: {
                AdRequest adRequest2 = (AdRequest) source;
                OutStreamAd outStreamAd2 = (OutStreamAd) context;
                Intrinsics.checkNotNullParameter(adRequest2, "$request");
                Intrinsics.checkNotNullParameter(outStreamAd2, "this$0");
                AdShowedListener adShowedListener2 = adRequest2.getAdShowedListener();
                if (adShowedListener2 != null) {
                    adShowedListener2.onError(ErrorCode.LOADED_ERROR);
                }
                outStreamAd2.loaded = false;
                AdsManager adsManager2 = outStreamAd2.adsManager;
                if (adsManager2 != null) {
                    adsManager2.discardAdBreak();
                }
                return;
            }
            case 4: {
                // Kind 4 is the InlineAd twin of kind 1, with the ad in source and the listener in
                // context.
                InlineAd inlineAd = (InlineAd) source;
                Intrinsics.checkNotNullParameter(inlineAd, "this$0");
                inlineAd.loaded = false;
                MultiDelegate multiDelegate3 = inlineAd.loader;
                if (multiDelegate3 != null) {
                    multiDelegate3.setLoadedAd(null, false);
                }
                AdLoaderListener adLoaderListener3 = (AdLoaderListener) context;
                if (adLoaderListener3 != null) {
                    adLoaderListener3.onError(ErrorCode.LOADED_ERROR);
                }
                return;
            }
            // Every kind other than 0 to 4 lands here. This InlineAd path is the only AdRequest
            // branch that also passes null to the MultiDelegate after discarding the break.
            default: {
                AdRequest adRequest3 = (AdRequest) source;
                InlineAd inlineAd2 = (InlineAd) context;
                Intrinsics.checkNotNullParameter(adRequest3, "$request");
                Intrinsics.checkNotNullParameter(inlineAd2, "this$0");
                AdShowedListener adShowedListener3 = adRequest3.getAdShowedListener();
                if (adShowedListener3 != null) {
                    adShowedListener3.onError(ErrorCode.LOADED_ERROR);
                }
                inlineAd2.loaded = false;
                AdsManager adsManager3 = inlineAd2.adsManager;
                if (adsManager3 != null) {
                    adsManager3.discardAdBreak();
                }
                MultiDelegate multiDelegate4 = inlineAd2.loader;
                if (multiDelegate4 != null) {
                    multiDelegate4.setLoadedAd(null, false);
                }
                return;
            }
        }
    }
}
