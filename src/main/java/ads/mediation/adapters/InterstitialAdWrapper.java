/*
 * Adapts one interstitial source, chosen by adType, to the capped base class: 0 is Pangle, 1
 * AppLovin MAX, 2 a BannerBinder built from AdHelper.parseNotification, 3 Meta Audience Network,
 * and any other value Google AdMob. showInternal fetches or reuses an ad of that kind into
 * adInstance and reports through SDK-specific listener classes or the base class's callbacks. load
 * then displays whatever adInstance holds. onReset releases the ad, destroying the MAX and
 * Audience Network objects first, and getPartnerName keys the frequency records read in the
 * constructor.
 */
package ads.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.facebook.ads.InterstitialAd;

import app.ads.banner.AdType;
import app.ads.banner.BannerBinder;
import app.ads.banner.FullScreenAd;
import app.ads2.AdEventCallback;
import app.ads2.InterstitialLoadCallback;
import app.ads3.AdHelper;
import app.ads3.SkipStorage;
import app.ads3.TqcLogger;
import app.diskcache.Editor;
import app.report.AdEvent2;

import ads.nativefan.FanInterstitialListener;

import callbacks.MaxReviewCallback;

import kotlin.jvm.internal.Intrinsics;

import launcher.SpeedFormatter;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.directad.FullDirectAdActivity;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

import java.lang.ref.WeakReference;

public final class InterstitialAdWrapper extends ads.CappedAd {

    /**
     * Source selector with cases 0 to 3 and a default. It decides which class every branch casts
     * adInstance to.
     */
    public final int adType;
    /**
     * Holds the SDK object for the chosen source, or a BannerBinder for type 2. An object that
     * does not match adType would throw ClassCastException at the casts below.
     */
    public Object adInstance;

    public InterstitialAdWrapper(long limitPerDay, long limitPerHour, long adUnitId, String id, int adType) {
        super(id, limitPerDay, limitPerHour, adUnitId);
        this.adType = adType;
        // BaseAd read the frequency records before this field was set, under type 0's name; read
        // this source's own records, the ones SaveFrequencyTask saves under its name.
        this.frequencyRecords = SkipStorage.getSkipEntries(getPartnerName());
    }

    @Override
    public final void showInternal(AdRequest request, boolean isShowAfterLoad) {
        // The unit id is the SDK's ad unit id for most types and the input to parseNotification
        // for type 2.
        String adId = this.adUnitId;
        switch (adType) {
            case 0:
                InterstitialAdWrapper.handleLoaded(this, request, isShowAfterLoad, adId);
                break;
            case 1:
                InterstitialAdWrapper.handleAppLovinLoaded(this, request, isShowAfterLoad, adId);
                break;
            case 2:
                InterstitialAdWrapper.handleDirectAdLoaded(this, request, isShowAfterLoad, adId);
                break;
            case 3:
                InterstitialAdWrapper.handleFanLoaded(this, request, isShowAfterLoad, adId);
                break;
            default:
                InterstitialAdWrapper.handleDefaultLoaded(this, request, isShowAfterLoad, adId);
                break;
        }
    }

    /**
     * AdMob path: reuses a ready ad, or else starts InterstitialAd.load with a default request,
     * and InterstitialLoadCallback receives the outcome. Unlike the Pangle path, adInstance is not
     * cleared before the request.
     */
    private static void handleDefaultLoaded(InterstitialAdWrapper interstitialAdWrapper, AdRequest arg1LocalObject, boolean arg2, String arg3LocalObject) {
        Intrinsics.checkNotNullParameter(arg1LocalObject, "request");
        if (interstitialAdWrapper.shouldShowAd()) {
            if (((com.google.android.gms.ads.interstitial.InterstitialAd) interstitialAdWrapper.adInstance) != null && interstitialAdWrapper.isReadyToShow()) {
                interstitialAdWrapper.handleLoadResult(arg2, arg1LocalObject, true);
            } else {
                Context context = arg1LocalObject.getContext();
                if (TqcLogger.IS_DEBUG) {
                }

                com.google.android.gms.ads.AdRequest adRequestForAdmob = new com.google.android.gms.ads.AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, arg3LocalObject,
                        adRequestForAdmob, new InterstitialLoadCallback(interstitialAdWrapper, arg1LocalObject, arg2));
                interstitialAdWrapper.trackEvent(AdEvent2.Pa_Requests, null);
            }
        } else {
            interstitialAdWrapper.handleFrequencyRejection(arg1LocalObject, false);
        }
    }

    /**
     * Builds the ad synchronously, the same way as the app-open wrapper. A different fixed id
     * decides bind's flag, and a null parse result is a load failure.
     */
    private static void handleDirectAdLoaded(InterstitialAdWrapper interstitialAdWrapper, AdRequest arg1LocalObject, boolean arg2, String arg3LocalObject) {
        Intrinsics.checkNotNullParameter(arg1LocalObject, "request");
        if (interstitialAdWrapper.shouldShowAd()) {
            if (interstitialAdWrapper.isReadyToShow() && ((BannerBinder) interstitialAdWrapper.adInstance) != null) {
                interstitialAdWrapper.handleLoadResult(arg2, arg1LocalObject, true);
            } else {
                Context context = arg1LocalObject.getContext();
                FullScreenAd d = AdHelper.parseNotification(arg3LocalObject);
                if (d == null) {
                    interstitialAdWrapper.onLoadFailed(arg1LocalObject);
                } else {
                    BannerBinder bannerBinder = new BannerBinder(d);
                    interstitialAdWrapper.adInstance = bannerBinder;
                    bannerBinder.bind(context, Intrinsics.areEqual(interstitialAdWrapper.getAdUnitId(), "1233/99228313582"));
                    interstitialAdWrapper.onAdLoadResult(arg2, arg1LocalObject, false);
                }
            }
        } else {
            interstitialAdWrapper.handleFrequencyRejection(arg1LocalObject, false);
        }
    }

    /**
     * Audience Network path: the context is read before the frequency check, but it is used only
     * if a new ad must be created.
     */
    private static void handleFanLoaded(InterstitialAdWrapper interstitialAdWrapper, AdRequest arg1LocalObject, boolean arg2, String arg3LocalObject) {
        Intrinsics.checkNotNullParameter(arg1LocalObject, "request");
        Context context = arg1LocalObject.getContext();
        if (interstitialAdWrapper.shouldShowAd()) {
            if (interstitialAdWrapper.isReadyToShow() && ((InterstitialAd) interstitialAdWrapper.adInstance) != null) {
                interstitialAdWrapper.handleLoadResult(arg2, arg1LocalObject, true);
            } else {
                InterstitialAd ad = new InterstitialAd(context, arg3LocalObject);
                // Stored before loadAd, so the ad sits in adInstance while the load is pending and
                // onReset can destroy it.
                interstitialAdWrapper.adInstance = ad;
                // The listener gets the wrapper, the request, the context and the show-after-load
                // flag, and is attached through the load config.
                FanInterstitialListener listener = new FanInterstitialListener(interstitialAdWrapper, arg1LocalObject, context, arg2);
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
                interstitialAdWrapper.trackEvent(AdEvent2.Pa_Requests, null);
            }
        } else {
            interstitialAdWrapper.handleFrequencyRejection(arg1LocalObject, false);
        }
    }

    /**
     * MaxInterstitialAd needs an Activity. With any other context the attempt ends at once with
     * LOADED_ERROR through the request's loader listener, and no request event is tracked.
     */
    private static void handleAppLovinLoaded(InterstitialAdWrapper interstitialAdWrapper, AdRequest arg1LocalObject, boolean arg2, String arg3LocalObject) {
        Intrinsics.checkNotNullParameter(arg1LocalObject, "request");
        AdLoaderListener listener = arg1LocalObject.getAdLoaderListener();
        Context context = arg1LocalObject.getContext();
        if (interstitialAdWrapper.shouldShowAd()) {
            if (interstitialAdWrapper.isReadyToShow() && ((MaxInterstitialAd) interstitialAdWrapper.adInstance) != null) {
                interstitialAdWrapper.handleLoadResult(arg2, arg1LocalObject, true);
            } else {
                if (context instanceof Activity) {
                    MaxInterstitialAd ad = new MaxInterstitialAd(arg3LocalObject, (Activity) context);
                    interstitialAdWrapper.adInstance = ad;
                    // The review listener is attached first; the 14 is passed through to
                    // MaxReviewCallback as given.
                    ad.setAdReviewListener(new MaxReviewCallback(interstitialAdWrapper, 14));
                    MaxInterstitialAd ad2 = (MaxInterstitialAd) interstitialAdWrapper.adInstance;
                    // Editor gets the wrapper, the flag, the request and the Activity, with 6
                    // passed as given. It is set as the MAX listener before loadAd is called.
                    Editor editor = new Editor(interstitialAdWrapper, arg2, arg1LocalObject, (Activity) context, 6);
                    if (ad2 != null) {
                        ad2.setListener(editor);
                    }
                    MaxInterstitialAd ad4 = (MaxInterstitialAd) interstitialAdWrapper.adInstance;
                    if (ad4 != null) {
                        ad4.loadAd();
                    }
                    interstitialAdWrapper.trackEvent(AdEvent2.Pa_Requests, null);
                } else {
                    interstitialAdWrapper.notifyLoadError(listener, ErrorCode.LOADED_ERROR);
                }
            }
        } else {
            interstitialAdWrapper.handleFrequencyRejection(arg1LocalObject, false);
        }
    }

    /**
     * Pangle path: empties adInstance and starts PAGInterstitialAd.loadAd with a default request,
     * and InterstitialLoadListener reports the outcome. Unlike the app-open request, no timeout is
     * set.
     */
    private static void handleLoaded(InterstitialAdWrapper interstitialAdWrapper, AdRequest arg1LocalObject, boolean arg2, String arg3LocalObject) {
        Intrinsics.checkNotNullParameter(arg1LocalObject, "request");
        if (interstitialAdWrapper.shouldShowAd()) {
            if (interstitialAdWrapper.isReadyToShow() && ((PAGInterstitialAd) interstitialAdWrapper.adInstance) != null) {
                interstitialAdWrapper.handleLoadResult(arg2, arg1LocalObject, true);
            } else {
                interstitialAdWrapper.adInstance = null;
                PAGInterstitialRequest adRequestForPangle = new PAGInterstitialRequest();
                if (TqcLogger.IS_DEBUG) {
                }

                PAGInterstitialAd.loadAd(arg3LocalObject, adRequestForPangle, new InterstitialLoadListener(interstitialAdWrapper, arg1LocalObject, arg2));
                interstitialAdWrapper.trackEvent(AdEvent2.Pa_Requests, null);
            }
        } else {
            interstitialAdWrapper.handleFrequencyRejection(arg1LocalObject, false);
        }
    }

    @Override
    public final void load(AdRequest request) {
        switch (adType) {
            case 0:
                Intrinsics.checkNotNullParameter(request, "request");
                showedListener = request.getAdShowedListener();
                Context context0 = request.getContext();
                // Pangle shows only when canShow and isReadyToShow both pass, a PAGInterstitialAd
                // is held and the context is an Activity. The interaction listener is attached
                // just before show.
                if(canShow() && isReadyToShow()) {
                    PAGInterstitialAd ad = (PAGInterstitialAd) adInstance;
                    if (ad != null) {
                        if (context0 instanceof Activity) {
                            ad.setAdInteractionListener(new PangleShowCallback(this, request, (Activity) context0, 0));
                            ad.show((Activity) context0);
                            break;
                        }

                        // A held ad with a non-Activity context is always a plain SHOW_ERROR,
                        // never a frequency rejection.
                        notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                        break;
                    }
                }

                // Reached when a check fails or no ad is held. For example, canShow false with
                // shouldShowAd false gives REJECT_BY_FREQUENCY, while canShow true and
                // isReadyToShow false gives SHOW_ERROR when shouldShowAd passes.
                notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(request, "request");
                showedListener = request.getAdShowedListener();
                if(!canShow()) {
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                    break;
                }

                // showAd takes no Activity; the Activity was bound when handleAppLovinLoaded
                // created the ad.
                MaxInterstitialAd maxAd = (MaxInterstitialAd) adInstance;
                if (maxAd != null) {
                    maxAd.showAd();
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(request, "request");
                showedListener = request.getAdShowedListener();
                // Same as the app-open BannerBinder path: gated by the loaded flag and canShow,
                // launched through SpeedFormatter with AdType.Interstitial, then onShown at once.
                if(loaded && canShow()) {
                    Context contextOld = request.getContext();
                    BannerBinder adBinder = (BannerBinder) adInstance;
                    WeakReference currentAdRef = FullDirectAdActivity.cachedAdRef;
                    SpeedFormatter.launch(contextOld, adBinder, AdType.Interstitial, getAdUnitId());
                    onShown(request);
                } else {
                    notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(request, "request");
                showedListener = request.getAdShowedListener();
                if(!canShow()) {
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                } else {
                    //Show ad
                    InterstitialAd ad = (InterstitialAd) adInstance;
                    // Audience Network's show takes no context, and a null ad reports SHOW_ERROR.
                    if(ad != null) ad.show();
                    else notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(request, "request");
                Context context = request.getContext();
                showedListener = request.getAdShowedListener();
                if(!canShow()) {
                    notifyShowError(showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
                } else if (context instanceof Activity) {
                    // The local variable shadows the field, hence this.adInstance on the right.
                    com.google.android.gms.ads.interstitial.InterstitialAd adInstance = (com.google.android.gms.ads.interstitial.InterstitialAd) this.adInstance;
                    if (adInstance != null) {
                        adInstance.setFullScreenContentCallback(new AdEventCallback(this, request, (Activity)context, 0));
                    }
                    com.google.android.gms.ads.interstitial.InterstitialAd adInstance1 = (com.google.android.gms.ads.interstitial.InterstitialAd) this.adInstance;
                    if (adInstance1 != null) {
                        adInstance1.show((Activity)context);
                    }
                } else {
                    notifyShowError(showedListener, ErrorCode.SHOW_ERROR);
                }
                break;
        }
    }
    @Override
    public final void onReset() {
        // MAX and Audience Network objects are destroyed before the reference is dropped; the
        // other sources only drop it.
        switch (adType) {
            case 0:
                adInstance = null;
                break;
            case 1:
                MaxInterstitialAd interstitialAd = (MaxInterstitialAd) adInstance;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                adInstance = null;
                break;
            case 2:
                adInstance = null;
                break;
            case 3:
                InterstitialAd ad = (InterstitialAd) adInstance;
                if (ad != null) {
                    ad.destroy();
                }
                adInstance = null;
                break;
            default:
                adInstance = null;
                break;
        }
    }

    @Override
    public final String getPartnerName() {
        // Each source hashes its own fixed label through AdHelper.md5Hex, giving five separate
        // frequency record keys.
        switch (adType) {
            case 0:
                return AdHelper.md5Hex("PangleInterstitial");
            case 1:
                return AdHelper.md5Hex("MAXInterstitial");
            case 2:
                return AdHelper.md5Hex("DirectAdInterstitial");
            case 3:
                return AdHelper.md5Hex("FanInterstitial");
            default:
                return AdHelper.md5Hex("AdmobInterstitial");
        }
    }
}
