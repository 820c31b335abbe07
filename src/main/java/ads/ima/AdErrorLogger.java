/*
 * Handles IMA ad errors raised by one AdsManager. It logs the error and the universal ad IDs of
 * the current ad, then tears the ad down. Kind 0 treats owner as an ImaAd, kind 1 as an
 * OutStreamAd and any other value as an InlineAd. Each branch notifies the request's
 * AdShowedListener with LOADED_ERROR, clears the loaded flag, passes null to the holder's
 * MultiDelegate and discards the current ad break. AdsLoadedHandler creates one of these per
 * manager with a kind that matches the owner type; a mismatch fails at the cast.
 */
package ads.ima;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

import java.util.Arrays;

import analytics.internal.MultiDelegate;
import app.ads.player.InlineAd;
import app.ads.player.OutStreamAd;
import kotlin.jvm.internal.Intrinsics;

public final class AdErrorLogger implements AdErrorEvent.AdErrorListener {
    public final int kind;
    /**
     * This is the manager the listener was attached to. Unlike the holder's adsManager field, it
     * is fixed at construction and used without a null check.
     */
    public final AdsManager adsManager;
    public final AdRequest request;
    public final io.weldero.mobile.ads.base.BaseAd owner;

    public AdErrorLogger(AdsManager adsManager, AdRequest adRequest, io.weldero.mobile.ads.base.BaseAd owner, int kind) {
        this.kind = kind;
        this.adsManager = adsManager;
        this.request = adRequest;
        this.owner = owner;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        switch (this.kind) {
            case 0: {
                AdRequest adRequest = request;
                Intrinsics.checkNotNullParameter(adRequest, "$request");
                ImaAd ad = (ImaAd) owner;
                Intrinsics.checkNotNullParameter(ad, "this$0");
                // Kinds 0 and 1 share this in-stream tag, so their log lines mix under one tag.
                Log.e("IMAInStream", "Ad Error: " + adErrorEvent.getError().getMessage());
                AdsManager adsManager = this.adsManager;
                Ad currentAd = adsManager.getCurrentAd();
                // No ad is current when the error comes before the first one plays.
                String uuidString = Arrays.toString(currentAd != null ? currentAd.getUniversalAdIds() : null);
                // Arrays.toString returns "null" for a null array, so this check passes even with
                // no current ad. In that case the log line ends in "Ids: null".
                Intrinsics.checkNotNullExpressionValue(uuidString, "toString(this)");
                Log.i("IMAInStream", "Discarding the current ad break with universal ad Ids: ".concat(uuidString));
                AdShowedListener adShowedListener = adRequest.getAdShowedListener();
                if (adShowedListener != null) {
                    adShowedListener.onError(ErrorCode.LOADED_ERROR);
                }
                // Unlike AdErrorHandler's kind 0, this path also updates the MultiDelegate.
                ad.loaded = false;
                MultiDelegate multiDelegate = ad.loader;
                if (multiDelegate != null) {
                    multiDelegate.setLoadedAd(null, false);
                }
                // The break is discarded last, after the listener and the delegate have been told.
                adsManager.discardAdBreak();
                return;
            }
            case 1: {
                AdRequest adRequest2 = request;
                Intrinsics.checkNotNullParameter(adRequest2, "$request");
                // The OutStreamAd path repeats kind 0 step for step, with the same log tag.
                OutStreamAd outStreamAd = (OutStreamAd) owner;
                Intrinsics.checkNotNullParameter(outStreamAd, "this$0");
                Log.e("IMAInStream", "Ad Error: " + adErrorEvent.getError().getMessage());
                AdsManager adsManager2 = adsManager;
                Ad currentAd2 = adsManager2.getCurrentAd();
                // No ad is current when the error comes before the first one plays.
                String uuidString2 = Arrays.toString(currentAd2 != null ? currentAd2.getUniversalAdIds() : null);
                Intrinsics.checkNotNullExpressionValue(uuidString2, "toString(this)");
                Log.i("IMAInStream", "Discarding the current ad break with universal ad Ids: ".concat(uuidString2));
                AdShowedListener adShowedListener2 = adRequest2.getAdShowedListener();
                if (adShowedListener2 != null) {
                    adShowedListener2.onError(ErrorCode.LOADED_ERROR);
                }
                outStreamAd.loaded = false;
                MultiDelegate multiDelegate2 = outStreamAd.loader;
                if (multiDelegate2 != null) {
                    multiDelegate2.setLoadedAd(null, false);
                }
                adsManager2.discardAdBreak();
                return;
            }
            // Every kind other than 0 and 1 takes this InlineAd path, which logs under its own
            // tag.
            default: {
                AdRequest adRequest3 = request;
                Intrinsics.checkNotNullParameter(adRequest3, "$request");
                InlineAd inlineAd = (InlineAd) owner;
                Intrinsics.checkNotNullParameter(inlineAd, "this$0");
                Log.e("IMAOutStreamNative", "Ad Error: " + adErrorEvent.getError().getMessage());
                AdsManager adsManager3 = adsManager;
                Ad currentAd3 = adsManager3.getCurrentAd();
                // No ad is current when the error comes before the first one plays.
                String uuidString3 = Arrays.toString(currentAd3 != null ? currentAd3.getUniversalAdIds() : null);
                Intrinsics.checkNotNullExpressionValue(uuidString3, "toString(this)");
                Log.i("IMAOutStreamNative", "Discarding the current ad break with universal ad Ids: ".concat(uuidString3));
                AdShowedListener adShowedListener3 = adRequest3.getAdShowedListener();
                if (adShowedListener3 != null) {
                    adShowedListener3.onError(ErrorCode.LOADED_ERROR);
                }
                inlineAd.loaded = false;
                // Here the break is discarded before the delegate is updated, the reverse of kinds
                // 0 and 1.
                adsManager3.discardAdBreak();
                MultiDelegate multiDelegate3 = inlineAd.loader;
                if (multiDelegate3 != null) {
                    multiDelegate3.setLoadedAd(null, false);
                }
                return;
            }
        }
    }
}
