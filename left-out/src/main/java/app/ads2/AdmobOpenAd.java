/*
 * Loads and shows an app open ad under the frequency caps inherited from CappedRewardedAd, and
 * keeps the loaded object in openAd. loadAd stops requests the caps forbid and reuses a loaded ad
 * while isReadyToShow holds. Otherwise it starts a load through AdLoadRunnable on
 * AdsExecutors.executor or through OpenAdLoadTask, and an OpenLoadCallback carries the outcome
 * back. showAd depends on an earlier successful load: when canShow fails it may start a fresh load
 * and reports an error, otherwise it attaches an AdEventCallback of type 1 and shows on the
 * Activity.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import ads.CappedRewardedAd;

import adsclient.AdsSettings;

import adsutil.AdsExecutors;

import app.ads3.AdHelper;
import app.ads3.AdLogger;
import app.lifecycle.AdLoadRunnable;
import app.report.AdEvent2;

import com.google.android.gms.common.internal.G_2;
import com.google.android.gms.internal.ads.A7_2;
import com.google.android.gms.internal.ads.D7_2;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.c6_2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.model.ErrorCode;

import loader.OpenAdLoadTask;

import preload.AdPreloader;

public final class AdmobOpenAd extends CappedRewardedAd {
    public c6_2 openAd;

    public AdmobOpenAd(String adUnitId, long intervalMillis, long limitTime, long limitInterval) {
        super(adUnitId, intervalMillis, limitTime, limitInterval);
    }

    @Override
    public final void loadAd(AdRequest request, boolean auto) {
        Context context = request.getContext();

        // A capped request ends here, with the rejection reported through
        // handleFrequencyRejection, so no load starts and no Pa_Requests event is tracked.
        if (!shouldShowAd()) {
            handleFrequencyRejection(request, false);
            return;
        }

        // A stored ad is reused only while isReadyToShow also holds, and it is reported as a
        // successful load result without a new request.
        if (openAd != null && isReadyToShow()) {
            handleLoadResult(auto, request, true);
            return;
        }

        boolean _debug = AdLogger.IS_DEBUG;
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder(4);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(builder);

        // The callback keeps request and auto, so the result later reaches this ad with the same
        // show-on-load choice.
        OpenLoadCallback callback = new OpenLoadCallback(AdmobOpenAd.this, request, auto);
        G_2.j(context, "Context cannot be null.");
        String adUnitId = this.adUnitId;
        G_2.j(adUnitId, "adUnitId cannot be null.");
        G_2.d("#008 Must be called on the main UI thread.");
        D7_2.a(context);

        // Load on the background executor when both flags allow it, else load directly.
        if ((Boolean) a8.d.s()) {
            A7_2 flag = D7_2.La;
            if ((Boolean) AdsSettings.instance.flags.get(flag)) {
                AdsExecutors.executor.execute(new AdLoadRunnable(context, adUnitId, adRequest, callback, 6, false));
                // Tracked here because the return skips the trackEvent at the end of the method,
                // so each started load counts exactly once.
                trackEvent(AdEvent2.Pa_Requests, null);
                return;
            }
        }
        // This load path runs when either flag check fails.
        new OpenAdLoadTask(context, adUnitId, adRequest.a, 3, callback).start();

        trackEvent(AdEvent2.Pa_Requests, null);
    }

    @Override
    public final void showAd(AdRequest request) {
        Context context = request.getContext();

        // Stored before any check so the error paths below and later event callbacks can reach the
        // caller's listener.
        showedListener = request.getAdShowedListener();

        if (!canShow()) {
            if (request.isAllowLoadNext()) {
                // This load runs only when the caller allows it, with a new request from the same
                // context and auto false, and the preloader is then given null with true.
                loadAd(new AdRequest(new AdRequest.Builder(request.getContext())), false);

                AdPreloader loader = this.loader;
                if (loader != null) {
                    loader.setLoadedAd(null, true);
                }
            }
            // If the frequency cap still allows showing, canShow failed for some other reason and
            // SHOW_ERROR is sent; otherwise the cause is REJECT_BY_FREQUENCY.
            ErrorCode error = shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY;
            notifyShowError(showedListener, error);
            return;
        }

        if (context instanceof Activity) {
            c6_2 ad = openAd;

            if (ad != null) {
                // adType 1 makes every branch of AdEventCallback cast its owner to AdmobOpenAd.
                AdEventCallback callback = new AdEventCallback(this, request, (Activity) context, 1);
                ad.b.b = callback;
            }

            if (ad != null) {
                ad.b((Activity) context);
            }
        } else {
            notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
        }
    }

    @Override
    public final void onReset() {
        // With openAd null, the next loadAd skips the reuse branch and requests a fresh ad.
        openAd = null;
    }

    @Override
    public final String getPartnerName() {
        // The partner name is a fixed label passed through AdHelper.md5Hex, not the label itself.
        return AdHelper.md5Hex("AdmobOpen");
    }
}
