/*
 * Manages one app open ad under the frequency caps of CappedRewardedAd. The method named
 * showInternal performs the load: it rejects capped requests, reuses a ready stored ad, or calls
 * AppOpenAd.load with an OpenLoadCallback that writes the result into openAd. The method named
 * load performs the show: it checks canShow, attaches an AdEventCallback of type 1 and calls show
 * on the Activity. If showing is not possible, it may start a fresh loadAd and always reports an
 * error to the listener.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import ads.CappedRewardedAd;

import analytics.internal.MultiDelegate;

import app.ads3.AdHelper;
import app.ads3.TqcLogger;
import app.report.AdEvent2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.model.ErrorCode;

/**
 * App open ad that keeps at most one loaded AppOpenAd in openAd; null means nothing is loaded.
 */
public final class AdmobOpenAd extends CappedRewardedAd {
    public AppOpenAd openAd;

    public AdmobOpenAd(String adUnitId, long intervalMillis, long limitTime, long limitInterval) {
        super(adUnitId, intervalMillis, limitTime, limitInterval);
    }

    @Override
    public final void showInternal(AdRequest request, boolean auto) {
        Context context = request.getContext();

        if (!shouldShowAd()) {
            handleFrequencyRejection(request, false);
            return;
        }

        // Reuse needs both a stored ad and isReadyToShow; otherwise a new load runs, and openAd is
        // replaced only when OpenLoadCallback succeeds.
        if (openAd != null && isReadyToShow()) {
            handleLoadResult(auto, request, true);
            return;
        }

        boolean _debug = TqcLogger.IS_DEBUG;
        // A plain default request; nothing from the caller's AdRequest is copied into it.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        OpenLoadCallback callback = new OpenLoadCallback(AdmobOpenAd.this, request, auto);
        String adUnitId = this.adUnitId;
        AppOpenAd.load(context, adUnitId, adRequest, callback);

        // Counted once per network load started, since the capped and reuse branches return before
        // reaching this line.
        trackEvent(AdEvent2.Pa_Requests, null);
    }

    @Override
    public final void load(AdRequest request) {
        Context context = request.getContext();

        showedListener = request.getAdShowedListener();

        if (!canShow()) {
            if (request.isAllowLoadNext()) {
                // The reload goes through loadAd with a new request from the same context and auto
                // false, and only when the caller allows it.
                loadAd(new AdRequest(new AdRequest.Builder(request.getContext())), false);

                MultiDelegate loader = this.loader;
                if (loader != null) {
                    loader.setLoadedAd(null, true);
                }
            }
            // REJECT_BY_FREQUENCY is sent only when the cap itself forbids showing; any other
            // canShow failure becomes SHOW_ERROR.
            ErrorCode error = shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY;
            notifyShowError(showedListener, error);
            return;
        }

        if (context instanceof Activity) {
            AppOpenAd ad = openAd;

            if (ad != null) {
                // Attached before show so that on dismissal AdEventCallback can clear openAd and
                // call closeAd.
                AdEventCallback callback = new AdEventCallback(this, request, (Activity) context, 1);
                ad.setFullScreenContentCallback(callback);
            }

            if (ad != null) {
                ad.show((Activity) context);
            }
        } else {
            notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
        }
    }

    @Override
    public final void onReset() {
        openAd = null;
    }

    @Override
    public final String getPartnerName() {
        return AdHelper.md5Hex("AdmobOpen");
    }
}
