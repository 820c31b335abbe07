/*
 * Adapts one app-open ad source, chosen by adType, to the capped base class. Type 0 fetches a
 * Pangle PAGAppOpenAd, and any other value builds a BannerBinder from AdHelper.parseNotification
 * of the unit id. showInternal fetches or reuses an ad and reports through the base class's load
 * callbacks, while load displays the ad that is held. Both share appOpenAd, which a Pangle load
 * listener fills and clears and which onReset drops. getPartnerName also keys the frequency
 * records, so adType must be set before the constructor reads them.
 */
package ads.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import app.ads.banner.AdType;
import app.ads.banner.BannerBinder;
import app.ads.banner.FullScreenAd;
import app.ads3.AdHelper;
import app.ads3.SkipStorage;
import app.ads3.TqcLogger;
import app.report.AdEvent2;

import launcher.SpeedFormatter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.directad.FullDirectAdActivity;
import io.weldero.mobile.ads.model.ErrorCode;

import java.lang.ref.WeakReference;

public final class AppOpenAdWrapper extends ads.CappedRewardedAd {

    /**
     * Selects the source: 0 means Pangle and every other value the BannerBinder path. The class
     * that appOpenAd holds and the partner name both depend on it.
     */
    public final int adType;
    /**
     * Holds a PAGAppOpenAd for type 0 or a BannerBinder otherwise. It is null until a load
     * succeeds, and again after onReset or a failed Pangle load.
     */
    public Object appOpenAd;

    public AppOpenAdWrapper(long limitPerDay, long limitPerHour, long adUnitId, String id, int adType) {
        super(id, limitPerDay, limitPerHour, adUnitId);
        this.adType = adType;
        // BaseAd read the frequency records before this field was set, under type 0's name; read
        // this source's own records, the ones SaveFrequencyTask saves under its name.
        this.frequencyRecords = SkipStorage.getSkipEntries(getPartnerName());
    }

    @Override
    public final void showInternal(AdRequest request, boolean isShowAfterLoad) {
        // The unit id is the Pangle slot id for type 0 and the input to parseNotification for the
        // other types.
        String adId = this.adUnitId;
        switch (adType) {
            case 0:
                AppOpenAdWrapper.handleLoaded(this, request, isShowAfterLoad, adId);
                break;
            default:
                AppOpenAdWrapper.handleDirectAdLoaded(this, request, isShowAfterLoad, adId);
                break;
        }
    }

    /**
     * Reuses a held ad that is ready, or else starts an asynchronous Pangle load whose outcome
     * arrives through PangleAppOpenLoadListener. A failed shouldShowAd check skips both and
     * reports a frequency rejection, with true as its second argument.
     */
    private static void handleLoaded(AppOpenAdWrapper appOpenAdWrapper, AdRequest arg1LocalObject, boolean arg2, String arg3LocalObject) {
        Intrinsics.checkNotNullParameter(arg1LocalObject, "request");
        if (appOpenAdWrapper.shouldShowAd()) {
            if (((PAGAppOpenAd) appOpenAdWrapper.appOpenAd) != null && appOpenAdWrapper.isReadyToShow()) {
                appOpenAdWrapper.handleLoadResult(arg2, arg1LocalObject, true);
            } else {
                // The slot is emptied before the new request, so it only holds the ad from a later
                // successful load.
                appOpenAdWrapper.appOpenAd = null;
                PAGAppOpenRequest adRequestForPangle = new PAGAppOpenRequest();
                adRequestForPangle.setTimeout(3000);

                if (TqcLogger.IS_DEBUG) {
                }
                PAGAppOpenAd.loadAd(arg3LocalObject, adRequestForPangle, new PangleAppOpenLoadListener(appOpenAdWrapper, arg1LocalObject, arg2));
                // The request event is tracked as soon as the load is issued, not when it
                // completes.
                appOpenAdWrapper.trackEvent(AdEvent2.Pa_Requests, null);
            }
        } else {
            appOpenAdWrapper.handleFrequencyRejection(arg1LocalObject, true);
        }
    }

    /**
     * Builds the ad synchronously with no network callback, so success or failure is reported
     * before this method returns.
     */
    private static void handleDirectAdLoaded(AppOpenAdWrapper appOpenAdWrapper, AdRequest arg1LocalObject, boolean arg2, String arg3LocalObject) {
        Intrinsics.checkNotNullParameter(arg1LocalObject, "request");
        if (appOpenAdWrapper.shouldShowAd()) {
            if (appOpenAdWrapper.isReadyToShow() && ((BannerBinder) appOpenAdWrapper.appOpenAd) != null) {
                appOpenAdWrapper.handleLoadResult(arg2, arg1LocalObject, true);
            } else {
                Context context = arg1LocalObject.getContext();
                FullScreenAd d = AdHelper.parseNotification(arg3LocalObject);
                // A null parse result ends the attempt as a load failure and leaves appOpenAd
                // unchanged.
                if (d == null) {
                    appOpenAdWrapper.onLoadFailed(arg1LocalObject);
                } else {
                    BannerBinder bannerBinder = new BannerBinder(d);
                    appOpenAdWrapper.appOpenAd = bannerBinder;
                    // The flag passed to bind is true only when getAdUnitId equals one fixed id
                    // string; onAdLoadResult then gets false as its third argument, where the
                    // Pangle listener passes true.
                    bannerBinder.bind(context, Intrinsics.areEqual(appOpenAdWrapper.getAdUnitId(), "1233/99228313583"));
                    appOpenAdWrapper.onAdLoadResult(arg2, arg1LocalObject, false);
                }
            }
        } else {
            appOpenAdWrapper.handleFrequencyRejection(arg1LocalObject, false);
        }
    }

    @Override
    public final void load(AdRequest request) {
        switch (adType) {
            case 0:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context0 = request.getContext();
                showedListener = request.getAdShowedListener();
                // A missing ad, an ad that is not ready, a failed canShow or a non-Activity
                // context each end in a show error. The code is REJECT_BY_FREQUENCY only when
                // shouldShowAd also fails, and SHOW_ERROR otherwise.
                if(((PAGAppOpenAd) appOpenAd) == null || !isReadyToShow() || !canShow() || !(context0 instanceof Activity)) {
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                } else {
                    PAGAppOpenAd ad = (PAGAppOpenAd)appOpenAd;
                    Unit unit4 = null;
                    if(ad != null) {
                        // The interaction listener is set before show is called; the 2 is passed
                        // through to PangleShowCallback as given.
                        ad.setAdInteractionListener(new PangleShowCallback(this, request, (Activity)context0, 2));
                        unit4 = Unit.INSTANCE;
                    }
                    // unit4 stays null only if appOpenAd read as null, and in that case a show
                    // error is reported instead of attaching a listener.
                    if(unit4 == null) notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                    ad = (PAGAppOpenAd) appOpenAd;
                    if (ad != null) {
                        ad.show((Activity)context0);
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(request, "request");
                showedListener = request.getAdShowedListener();
                // This path relies on the base class's loaded flag, not on a null check of
                // appOpenAd.
                if(loaded && canShow()) {
                    Context contextOld = request.getContext();
                    BannerBinder adBinder = (BannerBinder) appOpenAd;
                    WeakReference currentAdRef = FullDirectAdActivity.cachedAdRef;
                    SpeedFormatter.launch(contextOld, adBinder, AdType.Open, getAdUnitId());
                    // onShown is called as soon as launch returns, not from a later callback.
                    onShown(request);
                } else {
                    notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                }
                break;
        }
    }
    @Override
    public final void onReset() {
        switch (adType) {
            case 0:
                appOpenAd = null;
                break;
            default:
                appOpenAd = null;
                break;
        }
    }

    @Override
    public final String getPartnerName() {
        switch (adType) {
            case 0:
                return AdHelper.md5Hex("PangleOpen");
            default:
                return AdHelper.md5Hex("DirectAdOpen");
        }
    }
}
