/*
 * Wraps an AppLovin MAX app-open ad in the capped rewarded-ad base class. showInternal either
 * reuses a ready ad or requests a new MaxAppOpenAd with an Editor instance as its listener. load
 * later calls showAd on it when the base checks allow it and the context is an Activity. The
 * appOpenAd field is the state shared by those two steps and by onReset, which destroys and clears
 * it.
 */
package ads.max;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxAppOpenAd;

import app.ads3.AdHelper;
import app.diskcache.Editor;
import app.report.AdEvent2;

import analytics.internal.MultiDelegate;

import ads.CappedAd;
import ads.CappedRewardedAd;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

public final class MaxAppOpenAd2 extends CappedRewardedAd {
    public MaxAppOpenAd appOpenAd;

    public MaxAppOpenAd2(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public final String getPartnerName() {
        // The partner name is a fixed label passed through AdHelper.md5Hex, so it is the same for
        // every instance.
        return AdHelper.md5Hex("MAXOpen");
    }

    @Override
    public final void showInternal(AdRequest adRequest, boolean showAfterLoad) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        Context context = adRequest.getContext();
        // Stored on the instance so that load and the error paths report to this caller's
        // listener.
        this.showedListener = adRequest.getAdShowedListener();
        if (shouldShowAd()) {
            // An ad that is ready and still held goes straight to handleLoadResult with true, and
            // no new request is made.
            if (isReadyToShow() && this.appOpenAd != null) {
                handleLoadResult(showAfterLoad, adRequest, true);
            } else {
                MaxAppOpenAd previousAd = this.appOpenAd;
                // The old ad is destroyed only while the static CappedAd.adShowing flag, shared by
                // every CappedAd, is false; otherwise it is only dropped from the field.
                if (previousAd != null && !CappedAd.adShowing) {
                    previousAd.destroy();
                }
                this.appOpenAd = new MaxAppOpenAd(this.adUnitId, context);
                // MaxAppOpenAd of this SDK version takes no review listener (MaxReviewCallback kind 16).
                MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
                if (maxAppOpenAd != null) {
                    maxAppOpenAd.setListener(new Editor(this, showAfterLoad, adRequest, context, 7));
                }
                MaxAppOpenAd maxAppOpenAd2 = this.appOpenAd;
                if (maxAppOpenAd2 != null) {
                    maxAppOpenAd2.loadAd();
                }
                trackEvent(AdEvent2.Pa_Requests, null);
            }
        } else {
            // Frequency rejection passes false here, while MaxBannerAd and MaxNativeAd2 pass true.
            handleFrequencyRejection(adRequest, false);
        }
    }

    @Override
    public final void load(AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(adRequest, "request");
        Context context = adRequest.getContext();
        this.showedListener = adRequest.getAdShowedListener();
        if (!canShow()) {
            // When showing is not possible and the request allows it, a fresh request built only
            // from the context starts the next ad and the loader delegate is told
            // setLoadedAd(null, true); the SHOW_ERROR below is sent in either case.
            if (adRequest.isAllowLoadNext()) {
                show(new AdRequest(new AdRequest.Builder(context)));
                MultiDelegate multiDelegate = this.loader;
                if (multiDelegate != null) {
                    multiDelegate.setLoadedAd(null, true);
                }
            }
            notifyShowError(this.showedListener, ErrorCode.SHOW_ERROR);
        } else if (context instanceof Activity) {
            MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
            // showAd is reached only with an Activity context; any other context goes to the error
            // branch below.
            if (maxAppOpenAd != null) {
                maxAppOpenAd.showAd();
            }
        } else {
            AdShowedListener showedListener = this.showedListener;
            // Example: a non-Activity context with shouldShowAd() false yields
            // REJECT_BY_FREQUENCY, and with it true yields SHOW_ERROR.
            ErrorCode errorCode = shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY;
            notifyShowError(showedListener, errorCode);
        }
    }

    @Override
    public final void onReset() {
        MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
        if (maxAppOpenAd != null) {
            // After destroy and nulling, the next showInternal cannot take the reuse branch,
            // because it needs appOpenAd non-null.
            maxAppOpenAd.destroy();
        }
        this.appOpenAd = null;
    }
}
