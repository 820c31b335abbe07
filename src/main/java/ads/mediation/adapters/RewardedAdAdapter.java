/*
 * Adapts one rewarded ad source, picked by the network code, to the capped full-screen ad base
 * class. showInternal either reuses an ad that is already ready or asks that network's SDK for a
 * new one. load shows the held ad, and onReset releases it. All four methods switch on network and
 * share the ad field, whose runtime type must match the code. Frequency rules from the base class
 * gate both loading and showing, and getPartnerName supplies the hashed key under which this
 * source's frequency records are read.
 */
package ads.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.facebook.ads.RewardedVideoAd;

import ads.CappedInterstitialAd;
import app.ads2.AdEventCallback;
import app.ads2.RewardEventListener;
import app.ads2.RewardedLoadCallback;
import analytics.internal.MultiDelegate;
import app.ads.banner.AdType;
import app.ads.banner.BannerBinder;
import app.ads.banner.FullScreenAd;
import kotlin.jvm.internal.Intrinsics;
import launcher.SpeedFormatter;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.ads3.AdHelper;
import app.ads3.SkipStorage;
import ads.max.RewardAdListener;
import ads.nativefan.FanRewardListener;
import app.report.AdEvent2;
import callbacks.MaxReviewCallback;
import kotlin.Unit;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.directad.FullDirectAdActivity;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

import java.lang.ref.WeakReference;

/**
 * Each instance serves one network for its whole life, since network is final and fixed in the
 * constructor.
 */
public final class RewardedAdAdapter extends CappedInterstitialAd {
    // Ad network: 0 Pangle, 1 MAX, 2 direct ad, 3 Facebook, otherwise AdMob
    public final int network;
    /**
     * Holds a different type per network: PAGRewardedAd for 0, MaxRewardedAd for 1, BannerBinder
     * for 2, RewardedVideoAd for 3 and RewardedAd otherwise. Every cast below assumes this
     * pairing, so a mismatched object throws ClassCastException. Null means no ad is held.
     */
    public Object ad;

    public RewardedAdAdapter(long loadTimeout, long refreshInterval, long expiryTime, String id, int network) {
        // The base class takes the id first, followed by loadTimeout, refreshInterval and
        // expiryTime, which is a different order from this constructor's parameters.
        super(id, loadTimeout, refreshInterval, expiryTime);
        // Assigned before frequencyRecords is read, because getPartnerName switches on this field.
        this.network = network;
        // BaseAd read the frequency records before this field was set, under type 0's name; read
        // this source's own records, the ones SaveFrequencyTask saves under its name.
        this.frequencyRecords = SkipStorage.getSkipEntries(getPartnerName());
        Intrinsics.checkNotNullParameter(id, "id");
    }

    /**
     * Despite its name, this shows the held ad. Each branch first stores the request's showed
     * listener in showedListener, shows only if frequency and readiness allow, and otherwise
     * reports an error to that listener.
     */
    @Override
    public final void load(AdRequest request) {
        // Set to null when there is no ad to show
        Unit unit = Unit.INSTANCE;
        // Used only by the Facebook branch; it stays null when no ad object is held.
        Boolean shown = null;
        switch (network) {
            case 0:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context = request.getContext();
                showedListener = request.getAdShowedListener();
                // Pangle needs an Activity both for its interaction listener and for show.
                if (canShow() && isReadyToShow() && (context instanceof Activity)) {
                    PAGRewardedAd pAGRewardedAd = (PAGRewardedAd) ad;
                    if (pAGRewardedAd != null) {
                        // The listener is attached before show so it is in place once the SDK
                        // starts reporting. The trailing 3 is passed through to PangleShowCallback
                        // as is.
                        pAGRewardedAd.setAdInteractionListener(new PangleShowCallback(this, request, (Activity) context, 3));
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                    }
                    // ad is read again here. When it is null, the error above is the only outcome
                    // and nothing is shown.
                    PAGRewardedAd pAGRewardedAd2 = (PAGRewardedAd) ad;
                    if (pAGRewardedAd2 != null) {
                        pAGRewardedAd2.show((Activity) context);
                    }
                } else {
                    // If shouldShowAd is true but readiness or the context blocked the show, the
                    // code is SHOW_ERROR; if shouldShowAd is false, it is REJECT_BY_FREQUENCY.
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context2 = request.getContext();
                showedListener = request.getAdShowedListener();
                if (canShow() && isReadyToShow() && (context2 instanceof Activity)) {
                    MaxRewardedAd maxRewardedAd = (MaxRewardedAd) ad;
                    if (maxRewardedAd != null) {
                        // onAdShowed is called directly, right after showAd returns, rather than
                        // from a MAX listener.
                        maxRewardedAd.showAd();
                        AdShowedListener adShowedListener = showedListener;
                        if (adShowedListener != null) {
                            adShowedListener.onAdShowed();
                        }
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                    }
                } else {
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(request, "request");
                showedListener = request.getAdShowedListener();
                // The direct ad checks loaded instead of isReadyToShow and needs no Activity,
                // since launch takes a plain Context. Any refusal here reports SHOW_ERROR, never
                // REJECT_BY_FREQUENCY.
                if (loaded && canShow()) {
                    Context context3 = request.getContext();
                    BannerBinder bannerBinder = (BannerBinder) ad;
                    // Static read only; the value is not used
                    WeakReference activityRef = FullDirectAdActivity.cachedAdRef;
                    // Throws NullPointerException if loaded is set but no binder is held.
                    Intrinsics.checkNotNull(bannerBinder);
                    SpeedFormatter.launch(context3, bannerBinder, AdType.Rewarded, getAdUnitId());
                    // onShown is called directly after the launch, because this branch attaches no
                    // listener.
                    onShown(request);
                } else {
                    notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context4 = request.getContext();
                showedListener = request.getAdShowedListener();
                if (canShow() && isReadyToShow() && (context4 instanceof Activity)) {
                    RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) ad;
                    if (rewardedVideoAd != null) {
                        // show() returns a boolean. Only a missing ad leaves shown null, and only
                        // a null shown leads to the error below.
                        shown = Boolean.valueOf(rewardedVideoAd.show());
                    }
                    // openTestMode and onShown run whether or not an ad object was held.
                    openTestMode(context4);
                    onShown(request);
                    if (shown == null) {
                        notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                    }
                } else {
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context5 = request.getContext();
                showedListener = request.getAdShowedListener();
                if (canShow() && isReadyToShow() && (context5 instanceof Activity)) {
                    RewardedAd rewardedAd = (RewardedAd) ad;
                    if (rewardedAd != null) {
                        // The full-screen callback is set before show so its events reach this
                        // adapter together with the request and Activity. The trailing 2 is passed
                        // through as is.
                        rewardedAd.setFullScreenContentCallback(new AdEventCallback(this, request, (Activity) context5, 2));
                    }
                    RewardedAd rewardedAd2 = (RewardedAd) ad;
                    if (rewardedAd2 != null) {
                        // RewardEventListener receives the earned-reward callback for this
                        // adapter.
                        rewardedAd2.show((Activity) context5, new RewardEventListener(this));
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                    }
                    // After a show attempt, the shared loader is told it no longer holds a loaded
                    // ad.
                    MultiDelegate multiDelegate = loader;
                    if (multiDelegate != null) {
                        multiDelegate.setLoadedAd(null, false);
                    }
                } else {
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                }
                return;
        }
    }

    /**
     * For the direct ad, readiness also requires a held binder, so showInternal builds a new one
     * whenever the binder is missing, even if the base check passes. The other networks rely on
     * the base check alone.
     */
    @Override
    public boolean isReadyToShow() {
        switch (this.network) {
            case 2:
                return super.isReadyToShow() && ((BannerBinder) this.ad) != null;
            default:
                return super.isReadyToShow();
        }
    }

    /**
     * Frequency rejection is checked first. An ad that already passes isReadyToShow is reported
     * through the existing result path instead of being reloaded, and only otherwise is the
     * network's SDK asked for a new ad. isReady is forwarded unchanged to the load listeners and
     * result handlers.
     */
    @Override
    public final void showInternal(AdRequest request, boolean isReady) {
        String adUnitId = this.adUnitId;
        switch (this.network) {
            case 0:
                Intrinsics.checkNotNullParameter(request, "request");
                if (shouldShowAd()) {
                    if (isReadyToShow()) {
                        handleLoadResult(isReady, request, true);
                    } else {
                        PAGRewardedAd.loadAd(adUnitId, new PAGRewardedRequest(), new PangleRewardedLoadListener(this, request, isReady));
                        // Pa_Requests is counted when the request is issued, not when it succeeds.
                        trackEvent(AdEvent2.Pa_Requests, null);
                    }
                } else {
                    // Only Pangle passes true here; every other network passes false.
                    handleFrequencyRejection(request, true);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context = request.getContext();
                AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                if (shouldShowAd()) {
                    if (isReadyToShow()) {
                        // MAX handles an already-held ad inline: with isReady set, it reports
                        // loaded and then shows at once through load.
                        if (isReady) {
                            if (adLoaderListener != null) {
                                adLoaderListener.onLoaded();
                            }
                            load(request);
                        } else {
                            // Without isReady, a held ad counts as loaded only once refreshTimeout
                            // has elapsed; before that, the caller gets LOADED_ERROR.
                            if (isTimeoutElapsed(this.refreshTimeout)) {
                                if (adLoaderListener != null) {
                                    adLoaderListener.onLoaded();
                                }
                            } else {
                                notifyLoadError(adLoaderListener, ErrorCode.LOADED_ERROR);
                            }
                        }
                    } else {
                        // MAX needs an Activity to obtain its ad instance, so any other context
                        // fails the load straight away.
                        if (context instanceof Activity) {
                            MaxRewardedAd maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
                            maxRewardedAd.setListener(new RewardAdListener(this, isReady, request, (Activity) context));
                            // ad is stored before loadAd, so onReset can destroy this instance
                            // even while its load is pending.
                            this.ad = maxRewardedAd;
                            // The 17 is passed through to MaxReviewCallback as is.
                            maxRewardedAd.setAdReviewListener(new MaxReviewCallback(this, 17));
                            MaxRewardedAd maxRewardedAd2 = (MaxRewardedAd) this.ad;
                            if (maxRewardedAd2 != null) {
                                maxRewardedAd2.loadAd();
                            }
                            trackEvent(AdEvent2.Pa_Requests, null);
                        } else {
                            notifyLoadError(adLoaderListener, ErrorCode.LOADED_ERROR);
                        }
                    }
                } else {
                    handleFrequencyRejection(request, false);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(request, "request");
                if (shouldShowAd()) {
                    if (isReadyToShow()) {
                        handleLoadResult(isReady, request, true);
                    } else {
                        Context context2 = request.getContext();
                        // The direct ad is built from the ad unit id itself, and this branch
                        // tracks no Pa_Requests event.
                        FullScreenAd parseNotification = AdHelper.parseNotification(adUnitId);
                        if (parseNotification == null) {
                            // A null parse result fails the load at once.
                            onLoadFailed(request);
                        } else {
                            BannerBinder bannerBinder = new BannerBinder(parseNotification);
                            this.ad = bannerBinder;
                            // The flag given to bind is true only when this adapter's unit id
                            // equals the fixed literal.
                            bannerBinder.bind(context2, Intrinsics.areEqual(getAdUnitId(), "1233/99228313584"));
                            // The load completes synchronously, so the result is reported here
                            // rather than from a listener.
                            onAdLoadResult(isReady, request, false);
                        }
                    }
                } else {
                    handleFrequencyRejection(request, false);
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context3 = request.getContext();
                if (shouldShowAd()) {
                    if (isReadyToShow()) {
                        handleLoadResult(isReady, request, true);
                    } else {
                        // Facebook's ad object is created for each load and stored before loadAd,
                        // so onReset can destroy it. The listener is supplied through the load
                        // config.
                        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context3, adUnitId);
                        this.ad = rewardedVideoAd;
                        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(new FanRewardListener(this, request, isReady)).build());
                        trackEvent(AdEvent2.Pa_Requests, null);
                    }
                } else {
                    handleFrequencyRejection(request, false);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context4 = request.getContext();
                if (shouldShowAd()) {
                    if (isReadyToShow()) {
                        handleLoadResult(isReady, request, true);
                    } else {
                        // Nothing is stored in ad here; the loaded ad arrives through
                        // RewardedLoadCallback.
                        RewardedAd.load(context4, adUnitId, new com.google.android.gms.ads.AdRequest.Builder().build(), new RewardedLoadCallback(this, request, isReady));
                        trackEvent(AdEvent2.Pa_Requests, null);
                    }
                } else {
                    handleFrequencyRejection(request, false);
                }
                return;
        }
    }

    /**
     * MAX and Facebook objects are destroyed before their reference is cleared. For Pangle, the
     * direct ad and AdMob, the reference is only set to null.
     */
    @Override
    public final void onReset() {
        switch (this.network) {
            case 0:
                this.ad = null;
                return;
            case 1:
                MaxRewardedAd maxRewardedAd = (MaxRewardedAd) this.ad;
                if (maxRewardedAd != null) {
                    maxRewardedAd.destroy();
                }
                this.ad = null;
                return;
            case 2:
                this.ad = null;
                return;
            case 3:
                RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) this.ad;
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.destroy();
                }
                this.ad = null;
                return;
            default:
                this.ad = null;
                return;
        }
    }

    /**
     * Returns the MD5 hex of a fixed label for each network, giving each source its own key. The
     * constructor reads frequency records under this key, so changing a label makes records saved
     * under the old key unreachable through this adapter.
     */
    @Override
    public final String getPartnerName() {
        switch (this.network) {
            case 0:
                return AdHelper.md5Hex("PangleReward");
            case 1:
                return AdHelper.md5Hex("MAXReward");
            case 2:
                return AdHelper.md5Hex("DirectAdReward");
            case 3:
                return AdHelper.md5Hex("FanReward");
            default:
                return AdHelper.md5Hex("AdmobReward");
        }
    }
}
