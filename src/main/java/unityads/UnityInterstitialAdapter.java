/*
 * Runs Unity Ads interstitials. showInternal checks the frequency cap, then either passes a ready
 * and loaded ad to handleLoadResult or requests a new one through UnityAds.load with a
 * RequestRegistry callback. load displays the ad with UnityAds.show when canShow allows and the
 * context is an Activity; otherwise it reports an error code to the request's show listener.
 */
package unityads;

import app.requests.RequestRegistry;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

import app.ads3.AdHelper;

import app.ads3.TqcLogger;

import app.report.AdEvent2;

import ads.CappedAd;

import ads.mediation.adapters.PangleShowCallback;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.model.ErrorCode;

/**
 * Unity Ads interstitial adapter.
 **/
public final class UnityInterstitialAdapter extends CappedAd {

    public UnityInterstitialAdapter(String id, long impressionMax, long impressionWindow, long lastShowTime) {
        super(id, impressionMax, impressionWindow, lastShowTime);
    }

    @Override
    public final void load(AdRequest adRequest) {
        Context context = adRequest.getContext();
        this.showedListener = adRequest.getAdShowedListener();
        if (canShow()) {
            if (context instanceof Activity) {
                UnityAds.show((Activity) context, this.adUnitId, new PangleShowCallback(this, adRequest, (Activity) context, 24));
            } else {
                // If the frequency cap allows, the missing Activity is reported as SHOW_ERROR;
                // otherwise REJECT_BY_FREQUENCY.
                notifyShowError(this.showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
            }
        } else {
            // When canShow fails, the error is always SHOW_ERROR, whatever the frequency state.
            notifyShowError(this.showedListener, ErrorCode.SHOW_ERROR);
        }
    }

    @Override
    public final void showInternal(AdRequest adRequest, boolean showAfterLoad) {
        if (shouldShowAd()) {
            // If either check fails, the flag is cleared so the adapter counts as unloaded until
            // the new load reports back.
            if (!isReadyToShow() || !this.loaded) {
                this.loaded = false;
                boolean debug = TqcLogger.IS_DEBUG;
                UnityAds.load(this.adUnitId, new RequestRegistry(this, showAfterLoad, adRequest, 10));
                trackEvent(AdEvent2.Pa_Requests, null);
                return;
            }
            handleLoadResult(showAfterLoad, adRequest, true);
            return;
        }
        handleFrequencyRejection(adRequest, false);
    }

    @Override
    public final String getPartnerName() {
        // MD5 hex of a fixed label.
        return AdHelper.md5Hex("UnityInterstitial");
    }
}
