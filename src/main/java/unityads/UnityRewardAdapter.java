/*
 * Runs Unity Ads rewarded ads. showInternal checks the frequency cap, then passes a ready ad to
 * handleLoadResult or requests one through UnityAds.load with a RequestRegistry callback. load
 * shows the ad with default UnityAdsShowOptions only when canShow and isReadyToShow both pass and
 * the context is an Activity.
 */
package unityads;

import app.requests.RequestRegistry;

import ads.mediation.adapters.PangleShowCallback;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import ads.CappedInterstitialAd;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.model.ErrorCode;

import app.report.AdEvent2;

import app.ads3.AdHelper;

import app.ads3.TqcLogger;

/**
 * Unity Ads rewarded adapter.
 **/
public final class UnityRewardAdapter extends CappedInterstitialAd {

    public UnityRewardAdapter(String id, long impressionMax, long impressionWindow, long lastShowTime) {
        super(id, impressionMax, impressionWindow, lastShowTime);
    }

    @Override
    public final void load(AdRequest adRequest) {
        Context context = adRequest.getContext();
        this.showedListener = adRequest.getAdShowedListener();
        if (canShow() && isReadyToShow() && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            UnityAds.show(activity, this.adUnitId, new UnityAdsShowOptions(), new PangleShowCallback(this, adRequest, (Activity) context, 25));
        } else {
            // Any failed condition is reported as SHOW_ERROR while the frequency cap allows, and
            // as REJECT_BY_FREQUENCY otherwise.
            notifyShowError(this.showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
        }
    }

    @Override
    public final void showInternal(AdRequest adRequest, boolean showAfterLoad) {
        if (shouldShowAd()) {
            // Unlike the interstitial adapter, this checks only readiness: it ignores the loaded
            // flag and does not clear it before reloading.
            if (isReadyToShow()) {
                handleLoadResult(showAfterLoad, adRequest, true);
                return;
            }
            boolean debug = TqcLogger.IS_DEBUG;
            UnityAds.load(this.adUnitId, new RequestRegistry(this, showAfterLoad, adRequest, 11));
            trackEvent(AdEvent2.Pa_Requests, null);
            return;
        }
        handleFrequencyRejection(adRequest, false);
    }

    @Override
    public final String getPartnerName() {
        // MD5 hex of a fixed label.
        return AdHelper.md5Hex("UnityReward");
    }
}
