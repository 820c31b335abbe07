package ads.ima;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

import java.util.Arrays;

import analytics.internal.MultiDelegate;
import app.ads.player.InlineAd;
import app.ads.player.OutStreamAd;
import runtime.KotlinChecks;

/**
 * Uses the manager captured at construction, not the owner's field. Kind 0 expects an ImaAd, 1 an
 * OutStreamAd, and any other kind an InlineAd.
 */
public final class AdErrorLogger implements AdErrorEvent.AdErrorListener {
    public final int kind;
    public final AdsManager adsManager;
    public final AdRequest request;
    public final io.weldero.mobile.ads.base.a_2 owner;

    public AdErrorLogger(AdsManager adsManager, AdRequest adRequest, io.weldero.mobile.ads.base.a_2 owner, int kind) {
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
                KotlinChecks.checkNotNullParameter(adRequest, "$request");
                ImaAd ad = (ImaAd) owner;
                KotlinChecks.checkNotNullParameter(ad, "this$0");
                // Kinds 0 and 1 both log under "IMAInStream". The default kind uses
                // "IMAOutStreamNative".
                Log.e("IMAInStream", "Ad Error: " + adErrorEvent.getError().getMessage());
                AdsManager adsManager = this.adsManager;
                // Arrays.toString renders the ids as "[a, b]", or as "null" when the array is
                // null.
                String uuidString = Arrays.toString(adsManager.getCurrentAd().getUniversalAdIds());
                KotlinChecks.checkNotNullExpressionValue(uuidString, "toString(this)");
                Log.i("IMAInStream", "Discarding the current ad break with universal ad Ids: ".concat(uuidString));
                // Order is: notify the showed listener, mark unloaded, clear the loader, then
                // discard.
                AdShowedListener adShowedListener = adRequest.getAdShowedListener();
                if (adShowedListener != null) {
                    adShowedListener.onError(ErrorCode.LOADED_ERROR);
                }
                ad.loaded = false;
                MultiDelegate multiDelegate = ad.loader;
                if (multiDelegate != null) {
                    multiDelegate.setLoadedAd(null, false);
                }
                adsManager.discardAdBreak();
                return;
            }
            case 1: {
                AdRequest adRequest2 = request;
                KotlinChecks.checkNotNullParameter(adRequest2, "$request");
                OutStreamAd outStreamAd = (OutStreamAd) owner;
                KotlinChecks.checkNotNullParameter(outStreamAd, "this$0");
                Log.e("IMAInStream", "Ad Error: " + adErrorEvent.getError().getMessage());
                AdsManager adsManager2 = adsManager;
                String uuidString2 = Arrays.toString(adsManager2.getCurrentAd().getUniversalAdIds());
                KotlinChecks.checkNotNullExpressionValue(uuidString2, "toString(this)");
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
            default: {
                AdRequest adRequest3 = request;
                KotlinChecks.checkNotNullParameter(adRequest3, "$request");
                InlineAd inlineAd = (InlineAd) owner;
                KotlinChecks.checkNotNullParameter(inlineAd, "this$0");
                Log.e("IMAOutStreamNative", "Ad Error: " + adErrorEvent.getError().getMessage());
                AdsManager adsManager3 = adsManager;
                String uuidString3 = Arrays.toString(adsManager3.getCurrentAd().getUniversalAdIds());
                KotlinChecks.checkNotNullExpressionValue(uuidString3, "toString(this)");
                Log.i("IMAOutStreamNative", "Discarding the current ad break with universal ad Ids: ".concat(uuidString3));
                AdShowedListener adShowedListener3 = adRequest3.getAdShowedListener();
                if (adShowedListener3 != null) {
                    adShowedListener3.onError(ErrorCode.LOADED_ERROR);
                }
                inlineAd.loaded = false;
                // Here the break is discarded before the loader is cleared, unlike kinds 0 and 1.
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
