/*
 * Routes one configured ad source (a network, a format and a placement, wrapped around an AdUnit)
 * to the adapter object that loads it or runs it through showInternal. dispatchLoad forwards to an
 * adapter already stored in loader. When loader is null it picks an adapter class from the
 * ordinal() values of network and format, hands that adapter this wrapper and the wrapper's single
 * MultiDelegate, and calls showInternal with the isLoad flag. A network and format pair with no
 * adapter ends in NOT_SUPPORT_AD_FORMAT. With isLoad true that error goes to the request's
 * AdShowedListener; with isLoad false it goes to its AdLoaderListener, after notSupported adds
 * sourceTag to the wrapped unit's reject list. Id and both lists come from the wrapped AdUnit,
 * while equals and hashCode use only network, placement and format.
 */
package app.ads.dispatch;

import kotlin.jvm.internal.Intrinsics;

import app.ads.display.AdLoader;
import app.ads.display.NativeAdController;

import ads.BaseAd;

import ads.mediation.adapters.AppOpenAdWrapper;
import ads.mediation.adapters.InterstitialAdWrapper;
import ads.mediation.adapters.PangleBannerAd;
import ads.mediation.adapters.PangleNativeAd;
import ads.mediation.adapters.RewardedAdAdapter;

import app.ads.banner.AdManager;
import app.ads.banner.BaseDialog;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.IMARequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;

import ads.nativefan.FanBannerAd;
import ads.nativefan.FanNativeAd;

import ads.max.MaxAppOpenAd2;
import ads.max.MaxBannerAd;
import ads.max.MaxNativeAd2;

import ads.ima.ImaAd;

import app.ads2.AdmobNativeAdapter;
import app.ads2.AdmobOpenAd;
import app.ads2.BannerAd;

import app.ads.player.InlineAd;
import app.ads.player.OutStreamAd;

import unityads.UnityBannerAdapter;
import unityads.UnityInterstitialAdapter;
import unityads.UnityRewardAdapter;

import analytics.internal.MultiDelegate;

import app.ads3.TqcLogger;

import model.AdUnit;

import java.util.List;
import java.util.Objects;

/**
 * The nine configuration fields are final and set once by the constructor. The public fields
 * loader, currentRequest, loaded and lastLoadTime can be changed by any code holding the wrapper.
 * dispatchLoad reads loader and the configuration fields and writes none of them.
 */
public final class NetworkAdWrapper implements AdUnit {
    /**
     * Keys the outer switch in dispatchLoad through ordinal(), so changing the order of AdPartner
     * constants changes which branch every network takes. The constructor does not null-check it,
     * so a null network throws NullPointerException once dispatchLoad reaches the switch with
     * loader still null. It is also one of the three fields that equals and hashCode use.
     */
    public final AdPartner network;
    /**
     * Chooses the adapter inside a network's branch by ordinal(), so reordering AdFormat constants
     * reroutes every pair. Format ordinals 0, 1, 3, 4 and 5 are the ones with adapters in most
     * branches. Ordinal 2 and anything above 5 are refused everywhere except network ordinal 8,
     * which builds an adapter for every format.
     */
    public final AdFormat format;
    /**
     * Passed unchanged to every adapter constructor, including OutStreamAd through the placement
     * local. It is one of the equality keys, compared with Intrinsics.areEqual, so two null
     * placements count as equal rather than throwing.
     */
    public final String placementId;
    /**
     * Given to every adapter built here. OutStreamAd gets this delay and the placement and nothing
     * else. The constructor also writes the value to the log.
     */
    public final long timeDelay;
    /**
     * Passed with cacheMillis to every adapter constructor except OutStreamAd, whose constructor
     * in this class takes only two arguments.
     */
    public final long timeoutMillis;
    /**
     * Like timeDelay and timeoutMillis, left out of equals and hashCode. Two wrappers that differ
     * only in their timings are equal and count as duplicates in hash-based sets.
     */
    public final long cacheMillis;
    /**
     * The tag notSupported writes into the wrapped unit's reject list, added at most once however
     * often this source is refused.
     */
    public final String sourceTag;
    public final boolean preload;
    /**
     * Supplies getId, getAdList and getRejectList. notSupported changes the list that
     * getRejectList returns in place, so the added tag reaches the unit only if that call hands
     * back the unit's own live list.
     */
    public final AdUnit adModel;
    /**
     * Checked first by dispatchLoad. When non-null, the network and format switch is skipped
     * entirely and this object gets either load(request) or showInternal(request, false). No
     * ordinal is checked on that path.
     */
    public BaseAd loader;
    public AdRequest currentRequest;
    public boolean loaded;
    public long lastLoadTime;
    /**
     * One instance per wrapper, built in the constructor with this wrapper and 24. Every adapter
     * dispatchLoad creates gets this same object as its loader, so callbacks from several adapters
     * made by one wrapper all pass through it.
     */
    public final MultiDelegate listener;



    /**
     * Stores the configuration, starts lastLoadTime at -1 and logs the network and delay. It
     * builds the MultiDelegate last, so the this reference handed to it already has every final
     * field assigned. Only iAdModel is null-checked: checkNotNullParameter throws before any field
     * is assigned when it is null. network, format, placementId and sourceTag are taken as given.
     */
    public NetworkAdWrapper(AdPartner network, AdFormat format, String placementId, long timeDelay, long timeoutMillis, long cacheMillis, String sourceTag, boolean preload, AdUnit iAdModel) {
        Intrinsics.checkNotNullParameter(iAdModel, "iAdModel");
        this.network = network;
        this.format = format;
        this.placementId = placementId;
        this.timeDelay = timeDelay;
        this.timeoutMillis = timeoutMillis;
        this.cacheMillis = cacheMillis;
        this.sourceTag = sourceTag;
        this.preload = preload;
        this.adModel = iAdModel;
        this.lastLoadTime = -1L;
        boolean isDebug = TqcLogger.IS_DEBUG;
        // Writes one log line per wrapper, using the network's string form and the raw delay
        // value.
        TqcLogger.logPrimary("AdNet : " + network + " timeDelay = " + timeDelay);
        this.listener = new MultiDelegate(this, 24);

    }

    /**
     * Identity comes from the wrapped unit, not from the network, placement and format that equals
     * compares. Two wrappers with the same id can therefore be unequal, and two equal wrappers can
     * return different ids.
     */
    @Override
    public final String getId() {
        return this.adModel.getId();
    }

    /**
     * Pure delegation: this wrapper keeps no list of its own and returns whatever object the unit
     * returns.
     */
    @Override
    public final List getAdList() {
        return this.adModel.getAdList();
    }

    /**
     * The same list notSupported appends sourceTag to, read again from the unit on each call. A
     * caller reading it after a refusal on the isLoad-false path sees the added tag.
     */
    @Override
    public final List getRejectList() {
        return this.adModel.getRejectList();
    }

    /**
     * Needs the same network and format constants, compared by reference, and equal placement ids.
     * Timings, sourceTag, preload, adModel and loader are ignored. Example: two wrappers for the
     * same network, format and placement with timeDelay 0 and 500 are equal. Because the class is
     * final, the instanceof test is as strict as comparing classes.
     */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof NetworkAdWrapper)) {
            return false;
        }
        NetworkAdWrapper other = (NetworkAdWrapper) object;
        if (other.network == this.network && Intrinsics.areEqual(other.placementId, this.placementId) && other.format == this.format) {
            return true;
        }
        return false;
    }

    /**
     * Hashes exactly the three fields that equals compares, so equal wrappers get equal hashes.
     * Objects.hash accepts null members, so a null placement does not throw here.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.network, this.placementId, this.format);
    }

    // An unsupported format rejects this source as a failed load does (BaseAd.notifyLoadError):
    // the source joins the unit's reject list, which the error carries, so the retry skips it.
    private ErrorCode notSupported() {
        // Fetched from the unit on each call. The contains test keeps a source that is refused
        // again from being listed twice. Example: list [a] with sourceTag b becomes [a, b], and a
        // second call leaves it [a, b].
        List rejectList = this.adModel.getRejectList();
        if (!rejectList.contains(this.sourceTag)) {
            rejectList.add(this.sourceTag);
        }
        // NOT_SUPPORT_AD_FORMAT is a single static value. The list set here stays attached to it
        // for every later reader until the next call replaces it, so two wrappers failing in turn
        // leave the second unit's list on it.
        ErrorCode.NOT_SUPPORT_AD_FORMAT.setRejectList$lib_ads_release(rejectList);
        return ErrorCode.NOT_SUPPORT_AD_FORMAT;
    }

    /**
     * Serves both isLoad values. With an adapter already in loader it forwards directly. Otherwise
     * it builds a new adapter and calls showInternal(request, isLoad), so a new adapter always
     * sees the same flag as isLoad. request must be non-null on the building path: every refusal
     * and the ordinal 8 instanceof tests read it.
     */
    public final void dispatchLoad(AdRequest request, boolean isLoad) {
        BaseAd baseAd = this.loader;
        if (baseAd != null) {
            // An existing loader gets load(request) when isLoad is true, while a newly built
            // adapter on the same flag is driven through showInternal(request, true) instead.
            if (isLoad) {
                baseAd.load(request);
            } else {
                baseAd.showInternal(request, false);
            }
        } else {
            // Local copies taken once. Only placement and delay are read later, by the OutStreamAd
            // branches; every other branch copies the fields again into locals of its own block.
            AdPartner network = this.network;
            long delay = this.timeDelay;
            String placement = this.placementId;
            AdFormat format = this.format;
            MultiDelegate listener = this.listener;
            // No ad yet: create the adapter matching the network and format ordinals.
            if (isLoad) {
                // Network ordinals with branches are 0 to 6, 8 and 9. Ordinal 7 and anything above
                // 9 reach default, which builds nothing and calls no listener, so this method
                // sends no callback for them.
                switch (network.ordinal()) {
                    // Format 0 builds InterstitialAdWrapper and format 1 builds RewardedAdAdapter,
                    // both with trailing int 2. Format 3 builds BaseDialog, format 4 builds
                    // AppOpenAdWrapper with trailing 1, and format 5 builds AdManager. Format 2
                    // and anything above 5 are refused.
                    case 0:
                        {
                            // Each != test that fails skips its inner block and runs the code
                            // after it, so a format's adapter sits just after the test that
                            // matches it, and ordinal 0 reaches the last block of the branch.
                            // Example: ordinal 4 passes != 0, != 1 and != 3, fails != 4, and
                            // builds AppOpenAdWrapper.
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                // A refusal when isLoad is true goes to the
                                                // AdShowedListener with the bare constant and leaves
                                                // the reject list untouched, unlike the isLoad false
                                                // refusals that go through notSupported. With no
                                                // listener set, the request gets no error at all.
                                                AdShowedListener adShowedListener = request.getAdShowedListener();
                                                if (adShowedListener != null) {
                                                    adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            // AdManager takes the placement first and then the
                                            // three timings. InterstitialAdWrapper,
                                            // RewardedAdAdapter and AppOpenAdWrapper take the
                                            // timings first and the placement fourth, so check the
                                            // argument order for each class when editing.
                                            AdManager adManager = new AdManager(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            // Every new adapter is wired the same way: loader gets
                                            // the shared MultiDelegate and adData gets this
                                            // wrapper, both before showInternal runs, so that call
                                            // already sees them set. This method never assigns
                                            // this.loader itself. Unless the adapter does so
                                            // through the MultiDelegate, a later call with loader
                                            // still null
                                            // builds another adapter.
                                            adManager.loader = listener;
                                            adManager.adData = this;
                                            adManager.showInternal(request, true);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        // Trailing 1 under this network. The network ordinal 6
                                        // branch builds the same class for the same format with 0.
                                        // This class passes the number through and never reads it.
                                        AppOpenAdWrapper appOpenAdWrapper = new AppOpenAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 1);
                                        appOpenAdWrapper.loader = listener;
                                        appOpenAdWrapper.adData = this;
                                        appOpenAdWrapper.showInternal(request, true);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    BaseDialog baseDialog = new BaseDialog(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    baseDialog.loader = listener;
                                    baseDialog.adData = this;
                                    baseDialog.showInternal(request, true);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                // RewardedAdAdapter and InterstitialAdWrapper serve format
                                // ordinals 1 and 0 under networks 0, 2, 3, 4 and 6. Their trailing
                                // ints are 2, 4, 3, 1 and 0 in that order, and within each branch
                                // both classes get the same number.
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 2);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, true);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 2);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, true);
                            break;
                        }
                    // Network ordinal 1 has no adapter for any format. With isLoad true, every
                    // call that reaches here ends in NOT_SUPPORT_AD_FORMAT on the
                    // AdShowedListener, if the request has one.
                    case 1:
                        {
                            AdShowedListener adShowedListener = request.getAdShowedListener();
                            if (adShowedListener != null) {
                                adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                            }
                            break;
                        }
                    // Same five-way split as network 0. Formats 0 and 1 use the shared classes
                    // with trailing 4. Format 3 builds AdmobNativeAdapter, format 4 builds
                    // AdmobOpenAd and format 5 builds BannerAd, each taking the placement first.
                    // All other formats are refused.
                    case 2:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                AdShowedListener adShowedListener = request.getAdShowedListener();
                                                if (adShowedListener != null) {
                                                    adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            // Reached only by format ordinal 5, the innermost test
                                            // in this chain.
                                            BannerAd bannerAd = new BannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            bannerAd.loader = listener;
                                            bannerAd.adData = this;
                                            bannerAd.showInternal(request, true);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        AdmobOpenAd admobOpenAd = new AdmobOpenAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        admobOpenAd.loader = listener;
                                        admobOpenAd.adData = this;
                                        admobOpenAd.showInternal(request, true);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    AdmobNativeAdapter admobNativeAdapter = new AdmobNativeAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    admobNativeAdapter.loader = listener;
                                    admobNativeAdapter.adData = this;
                                    admobNativeAdapter.showInternal(request, true);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 4);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, true);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 4);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, true);
                            break;
                        }
                    // Only four formats are served here. Formats 0 and 1 get the shared classes
                    // with trailing 3, format 3 gets FanNativeAd and format 5 gets FanBannerAd.
                    // The chain has no != 4 test, so format 4 passes != 0, != 1, != 3 and != 5 and
                    // is refused along with 2 and anything above 5.
                    case 3:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 5) {
                                            AdShowedListener adShowedListener = request.getAdShowedListener();
                                            if (adShowedListener != null) {
                                                adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                                            }
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        FanBannerAd fanBannerAd = new FanBannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        fanBannerAd.loader = listener;
                                        fanBannerAd.adData = this;
                                        fanBannerAd.showInternal(request, true);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    // Format ordinal 3 lands here because the != 3 test is the one
                                    // that fails, skipping both the format 5 block and the
                                    // refusal.
                                    FanNativeAd fanNativeAd = new FanNativeAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    fanNativeAd.loader = listener;
                                    fanNativeAd.adData = this;
                                    fanNativeAd.showInternal(request, true);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 3);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, true);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 3);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, true);
                            break;
                        }
                    // Same split as networks 0 and 2. Formats 0 and 1 get the shared classes with
                    // trailing 1, MaxNativeAd2 serves 3, MaxAppOpenAd2 serves 4 and MaxBannerAd
                    // serves 5. All other formats are refused.
                    case 4:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                AdShowedListener adShowedListener = request.getAdShowedListener();
                                                if (adShowedListener != null) {
                                                    adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            MaxBannerAd maxBannerAd = new MaxBannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            maxBannerAd.loader = listener;
                                            maxBannerAd.adData = this;
                                            maxBannerAd.showInternal(request, true);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        MaxAppOpenAd2 maxAppOpenAd2 = new MaxAppOpenAd2(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        maxAppOpenAd2.loader = listener;
                                        maxAppOpenAd2.adData = this;
                                        maxAppOpenAd2.showInternal(request, true);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    MaxNativeAd2 maxNativeAd2 = new MaxNativeAd2(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    maxNativeAd2.loader = listener;
                                    maxNativeAd2.adData = this;
                                    maxNativeAd2.showInternal(request, true);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 1);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, true);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 1);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, true);
                            break;
                        }
                    // Three formats: 0 builds UnityInterstitialAdapter, 1 builds
                    // UnityRewardAdapter and 5 builds UnityBannerAdapter. These classes take the
                    // placement first and are used instead of the shared InterstitialAdWrapper and
                    // RewardedAdAdapter. Formats 2, 3, 4 and anything above 5 are refused.
                    // Example: ordinal 3 passes != 0, != 1 and != 5 and reaches the refusal.
                    case 5:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 5) {
                                        AdShowedListener adShowedListener = request.getAdShowedListener();
                                        if (adShowedListener != null) {
                                            adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                                        }
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    UnityBannerAdapter unityBannerAdapter = new UnityBannerAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    unityBannerAdapter.loader = listener;
                                    unityBannerAdapter.adData = this;
                                    unityBannerAdapter.showInternal(request, true);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                UnityRewardAdapter unityRewardAdapter = new UnityRewardAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                                unityRewardAdapter.loader = listener;
                                unityRewardAdapter.adData = this;
                                unityRewardAdapter.showInternal(request, true);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            UnityInterstitialAdapter unityInterstitialAdapter = new UnityInterstitialAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                            unityInterstitialAdapter.loader = listener;
                            unityInterstitialAdapter.adData = this;
                            unityInterstitialAdapter.showInternal(request, true);
                            break;
                        }
                    // Formats 0 and 1 get the shared classes with trailing 0 and format 3 gets
                    // PangleNativeAd. Format 4 gets the shared AppOpenAdWrapper with trailing 0,
                    // where network 0 uses 1, and format 5 gets PangleBannerAd.
                    case 6:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                AdShowedListener adShowedListener = request.getAdShowedListener();
                                                if (adShowedListener != null) {
                                                    adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            PangleBannerAd pangleBannerAd = new PangleBannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            pangleBannerAd.loader = listener;
                                            pangleBannerAd.adData = this;
                                            pangleBannerAd.showInternal(request, true);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        // The same class network 0 uses for format 4, told apart
                                        // from it only by the trailing int.
                                        AppOpenAdWrapper appOpenAdWrapper = new AppOpenAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 0);
                                        appOpenAdWrapper.loader = listener;
                                        appOpenAdWrapper.adData = this;
                                        appOpenAdWrapper.showInternal(request, true);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    PangleNativeAd pangleNativeAd = new PangleNativeAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    pangleNativeAd.loader = listener;
                                    pangleNativeAd.adData = this;
                                    pangleNativeAd.showInternal(request, true);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 0);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, true);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 0);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, true);
                            break;
                        }
                    // The only network branch with no refusal. Formats 0 and 1 build OutStreamAd
                    // unless the request is an IMARequest whose type is not OUT_STREAM, which
                    // builds ImaAd. Format 3 builds InlineAd with the same ImaAd exception. Every
                    // other format, including 2 and 4, builds ImaAd.
                    case 8:
                        {
                            int ordinal = format.ordinal();
                            // Formats 0 and 1 skip this block and are handled after it, so the
                            // block covers every other format.
                            if (ordinal != 0 && ordinal != 1) {
                                if (ordinal != 3) {
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    // Formats other than 0, 1 and 3 come here whatever the request
                                    // type, since no instanceof test runs on this path.
                                    ImaAd imaAd = new ImaAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    imaAd.loader = listener;
                                    imaAd.adData = this;
                                    imaAd.showInternal(request, true);
                                    break;
                                }
                                // Format 3 only. getType() is read after the cast, so only an
                                // IMARequest is asked for its type.
                                if (request instanceof IMARequest) {
                                    if (((IMARequest) request).getType() == IMARequest.Type.OUT_STREAM) {
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        InlineAd inlineAd = new InlineAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        inlineAd.loader = listener;
                                        inlineAd.adData = this;
                                        inlineAd.showInternal(request, true);
                                        break;
                                    }
                                    // An IMARequest for format 3 whose type is not OUT_STREAM gets
                                    // ImaAd, the same class as the formats in the block above.
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    ImaAd imaAd = new ImaAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    imaAd.loader = listener;
                                    imaAd.adData = this;
                                    imaAd.showInternal(request, true);
                                    break;
                                }
                                // Format 3 with a plain request that is not an IMARequest gets
                                // InlineAd, the same as an OUT_STREAM request.
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                InlineAd inlineAd = new InlineAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                inlineAd.loader = listener;
                                inlineAd.adData = this;
                                inlineAd.showInternal(request, true);
                                break;
                            }
                            // Formats 0 and 1. Example: an IMARequest whose getType() is
                            // OUT_STREAM builds OutStreamAd, and the same request with any other
                            // type builds ImaAd. A request that is not an IMARequest skips this
                            // block and builds OutStreamAd at the end.
                            if (request instanceof IMARequest) {
                                if (((IMARequest) request).getType() == IMARequest.Type.OUT_STREAM) {
                                    // Built from the placement and delay locals copied before the
                                    // switch. timeoutMillis and cacheMillis never reach
                                    // OutStreamAd on either path.
                                    OutStreamAd outStreamAd = new OutStreamAd(placement, delay);
                                    outStreamAd.loader = listener;
                                    outStreamAd.adData = this;
                                    outStreamAd.showInternal(request, true);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                ImaAd imaAd = new ImaAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                imaAd.loader = listener;
                                imaAd.adData = this;
                                imaAd.showInternal(request, true);
                                break;
                            }
                            OutStreamAd outStreamAd = new OutStreamAd(placement, delay);
                            outStreamAd.loader = listener;
                            outStreamAd.adData = this;
                            outStreamAd.showInternal(request, true);
                            break;
                        }
                    // Two formats only: format 3 builds NativeAdController and format 5 builds
                    // AdLoader. Formats 0, 1, 2, 4 and anything above 5 are refused, including 0
                    // and 1, which most other networks accept.
                    case 9:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 3) {
                                if (ordinal != 5) {
                                    AdShowedListener adShowedListener = request.getAdShowedListener();
                                    if (adShowedListener != null) {
                                        adShowedListener.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT);
                                    }
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                // Format 5 reaches here by passing != 3 and failing != 5.
                                AdLoader adLoader = new AdLoader(placementId, timeDelay, timeoutMillis, cacheMillis);
                                adLoader.loader = listener;
                                adLoader.adData = this;
                                adLoader.showInternal(request, true);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            // Format 3 fails the outer != 3 test, so it skips both inner blocks
                            // and comes straight here.
                            NativeAdController nativeAdController = new NativeAdController(placementId, timeDelay, timeoutMillis, cacheMillis);
                            nativeAdController.loader = listener;
                            nativeAdController.adData = this;
                            nativeAdController.showInternal(request, true);
                            break;
                        }
                    // Network ordinal 7 also ends here. No adapter is built and loader stays null,
                    // so the next call for this wrapper runs the whole switch again with the same
                    // result.
                    default:
                        break;
                }
            } else {
                // Same network and format table, adapter classes and trailing ints as when isLoad
                // is true, but each adapter built here gets showInternal(request, false). Only
                // refusals differ: they go to the request's AdLoaderListener and carry the reject
                // list that notSupported updates.
                switch (network.ordinal()) {
                    case 0:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                // notSupported runs only inside the listener test.
                                                // With no AdLoaderListener, sourceTag is not added
                                                // and the reject list stays as it was.
                                                AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                                                if (adLoaderListener != null) {
                                                    adLoaderListener.onError(notSupported());
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            AdManager adManager = new AdManager(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            adManager.loader = listener;
                                            adManager.adData = this;
                                            // The false flag matches what the reuse path at the
                                            // top passes to an existing loader when isLoad is
                                            // false, so both paths use the same flag.
                                            adManager.showInternal(request, false);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        // Trailing 1 again under network 0, the same value as when
                                        // isLoad is true.
                                        AppOpenAdWrapper appOpenAdWrapper = new AppOpenAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 1);
                                        appOpenAdWrapper.loader = listener;
                                        appOpenAdWrapper.adData = this;
                                        appOpenAdWrapper.showInternal(request, false);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    BaseDialog baseDialog = new BaseDialog(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    baseDialog.loader = listener;
                                    baseDialog.adData = this;
                                    baseDialog.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 2);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, false);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 2);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, false);
                            break;
                        }
                    // Every format is refused. With an AdLoaderListener set, the first call adds
                    // sourceTag and later calls find it already listed, so the list holds one
                    // entry for this source however many times it is refused.
                    case 1:
                        {
                            AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                            if (adLoaderListener != null) {
                                adLoaderListener.onError(notSupported());
                            }
                            break;
                        }
                    // Same split as when isLoad is true: shared classes with trailing 4 for
                    // formats 0 and 1, then AdmobNativeAdapter, AdmobOpenAd and BannerAd for 3, 4
                    // and 5. Refusals add sourceTag before the error is sent.
                    case 2:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                                                if (adLoaderListener != null) {
                                                    adLoaderListener.onError(notSupported());
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            BannerAd bannerAd = new BannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            bannerAd.loader = listener;
                                            bannerAd.adData = this;
                                            bannerAd.showInternal(request, false);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        AdmobOpenAd admobOpenAd = new AdmobOpenAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        admobOpenAd.loader = listener;
                                        admobOpenAd.adData = this;
                                        admobOpenAd.showInternal(request, false);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    AdmobNativeAdapter admobNativeAdapter = new AdmobNativeAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    admobNativeAdapter.loader = listener;
                                    admobNativeAdapter.adData = this;
                                    admobNativeAdapter.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 4);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, false);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 4);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, false);
                            break;
                        }
                    // As when isLoad is true, format ordinal 4 is refused under this network, and
                    // here it also lands in the reject list. Example: empty reject list, sourceTag
                    // s, format 4: the chain reaches the AdLoaderListener block and the error
                    // carries [s].
                    case 3:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 5) {
                                            AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                                            if (adLoaderListener != null) {
                                                adLoaderListener.onError(notSupported());
                                            }
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        FanBannerAd fanBannerAd = new FanBannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        fanBannerAd.loader = listener;
                                        fanBannerAd.adData = this;
                                        fanBannerAd.showInternal(request, false);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    FanNativeAd fanNativeAd = new FanNativeAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    fanNativeAd.loader = listener;
                                    fanNativeAd.adData = this;
                                    fanNativeAd.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 3);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, false);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 3);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, false);
                            break;
                        }
                    // Formats 0 and 1 get the shared classes with trailing 1, then MaxNativeAd2,
                    // MaxAppOpenAd2 and MaxBannerAd serve 3, 4 and 5. Format 2 or a format above 5
                    // adds sourceTag to the reject list when a listener is set.
                    case 4:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                                                if (adLoaderListener != null) {
                                                    adLoaderListener.onError(notSupported());
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            MaxBannerAd maxBannerAd = new MaxBannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            maxBannerAd.loader = listener;
                                            maxBannerAd.adData = this;
                                            maxBannerAd.showInternal(request, false);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        MaxAppOpenAd2 maxAppOpenAd2 = new MaxAppOpenAd2(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        maxAppOpenAd2.loader = listener;
                                        maxAppOpenAd2.adData = this;
                                        maxAppOpenAd2.showInternal(request, false);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    MaxNativeAd2 maxNativeAd2 = new MaxNativeAd2(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    maxNativeAd2.loader = listener;
                                    maxNativeAd2.adData = this;
                                    maxNativeAd2.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 1);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, false);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 1);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, false);
                            break;
                        }
                    // Formats 0, 1 and 5 are served by the placement-first classes. Formats 2, 3
                    // and 4 and anything above 5 reach notSupported through the AdLoaderListener.
                    case 5:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 5) {
                                        AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                                        if (adLoaderListener != null) {
                                            adLoaderListener.onError(notSupported());
                                        }
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    UnityBannerAdapter unityBannerAdapter = new UnityBannerAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    unityBannerAdapter.loader = listener;
                                    unityBannerAdapter.adData = this;
                                    unityBannerAdapter.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                UnityRewardAdapter unityRewardAdapter = new UnityRewardAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                                unityRewardAdapter.loader = listener;
                                unityRewardAdapter.adData = this;
                                unityRewardAdapter.showInternal(request, false);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            UnityInterstitialAdapter unityInterstitialAdapter = new UnityInterstitialAdapter(placementId, timeDelay, timeoutMillis, cacheMillis);
                            unityInterstitialAdapter.loader = listener;
                            unityInterstitialAdapter.adData = this;
                            unityInterstitialAdapter.showInternal(request, false);
                            break;
                        }
                    // Trailing 0 for the shared interstitial, rewarded and app-open classes; the
                    // network-specific native and banner classes serve formats 3 and 5.
                    case 6:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal != 5) {
                                                AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                                                if (adLoaderListener != null) {
                                                    adLoaderListener.onError(notSupported());
                                                }
                                                break;
                                            }
                                            String placementId = this.placementId;
                                            long timeDelay = this.timeDelay;
                                            long timeoutMillis = this.timeoutMillis;
                                            long cacheMillis = this.cacheMillis;
                                            PangleBannerAd pangleBannerAd = new PangleBannerAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                            pangleBannerAd.loader = listener;
                                            pangleBannerAd.adData = this;
                                            pangleBannerAd.showInternal(request, false);
                                            break;
                                        }
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        AppOpenAdWrapper appOpenAdWrapper = new AppOpenAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 0);
                                        appOpenAdWrapper.loader = listener;
                                        appOpenAdWrapper.adData = this;
                                        appOpenAdWrapper.showInternal(request, false);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    PangleNativeAd pangleNativeAd = new PangleNativeAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    pangleNativeAd.loader = listener;
                                    pangleNativeAd.adData = this;
                                    pangleNativeAd.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                RewardedAdAdapter rewardedAdAdapter = new RewardedAdAdapter(timeDelay, timeoutMillis, cacheMillis, placementId, 0);
                                rewardedAdAdapter.loader = listener;
                                rewardedAdAdapter.adData = this;
                                rewardedAdAdapter.showInternal(request, false);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(timeDelay, timeoutMillis, cacheMillis, placementId, 0);
                            interstitialAdWrapper.loader = listener;
                            interstitialAdWrapper.adData = this;
                            interstitialAdWrapper.showInternal(request, false);
                            break;
                        }
                    // No refusal exists in this branch for either isLoad value, so a source under
                    // network ordinal 8 is never added to the reject list here. The format and
                    // request-type routing matches the branch used when isLoad is true.
                    case 8:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 0 && ordinal != 1) {
                                if (ordinal != 3) {
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    ImaAd imaAd = new ImaAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    imaAd.loader = listener;
                                    imaAd.adData = this;
                                    imaAd.showInternal(request, false);
                                    break;
                                }
                                // Only an IMARequest exposes getType(), so a request that is not
                                // one skips to the InlineAd built after this block.
                                if (request instanceof IMARequest) {
                                    if (((IMARequest) request).getType() == IMARequest.Type.OUT_STREAM) {
                                        String placementId = this.placementId;
                                        long timeDelay = this.timeDelay;
                                        long timeoutMillis = this.timeoutMillis;
                                        long cacheMillis = this.cacheMillis;
                                        InlineAd inlineAd = new InlineAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                        inlineAd.loader = listener;
                                        inlineAd.adData = this;
                                        inlineAd.showInternal(request, false);
                                        break;
                                    }
                                    String placementId = this.placementId;
                                    long timeDelay = this.timeDelay;
                                    long timeoutMillis = this.timeoutMillis;
                                    long cacheMillis = this.cacheMillis;
                                    ImaAd imaAd = new ImaAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                    imaAd.loader = listener;
                                    imaAd.adData = this;
                                    imaAd.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                InlineAd inlineAd = new InlineAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                inlineAd.loader = listener;
                                inlineAd.adData = this;
                                inlineAd.showInternal(request, false);
                                break;
                            }
                            if (request instanceof IMARequest) {
                                if (((IMARequest) request).getType() == IMARequest.Type.OUT_STREAM) {
                                    // Built from the two locals like its counterpart used when
                                    // isLoad is true, then driven with false.
                                    OutStreamAd outStreamAd = new OutStreamAd(placement, delay);
                                    outStreamAd.loader = listener;
                                    outStreamAd.adData = this;
                                    outStreamAd.showInternal(request, false);
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                ImaAd imaAd = new ImaAd(placementId, timeDelay, timeoutMillis, cacheMillis);
                                imaAd.loader = listener;
                                imaAd.adData = this;
                                imaAd.showInternal(request, false);
                                break;
                            }
                            // Formats 0 and 1 with a request that is not an IMARequest come here.
                            OutStreamAd outStreamAd = new OutStreamAd(placement, delay);
                            outStreamAd.loader = listener;
                            outStreamAd.adData = this;
                            outStreamAd.showInternal(request, false);
                            break;
                        }
                    // Format 5 builds AdLoader and format 3 builds NativeAdController. Unlike when
                    // isLoad is true, the refused formats also grow the reject list.
                    case 9:
                        {
                            int ordinal = format.ordinal();
                            if (ordinal != 3) {
                                if (ordinal != 5) {
                                    AdLoaderListener adLoaderListener = request.getAdLoaderListener();
                                    if (adLoaderListener != null) {
                                        adLoaderListener.onError(notSupported());
                                    }
                                    break;
                                }
                                String placementId = this.placementId;
                                long timeDelay = this.timeDelay;
                                long timeoutMillis = this.timeoutMillis;
                                long cacheMillis = this.cacheMillis;
                                AdLoader adLoader = new AdLoader(placementId, timeDelay, timeoutMillis, cacheMillis);
                                adLoader.loader = listener;
                                adLoader.adData = this;
                                adLoader.showInternal(request, false);
                                break;
                            }
                            String placementId = this.placementId;
                            long timeDelay = this.timeDelay;
                            long timeoutMillis = this.timeoutMillis;
                            long cacheMillis = this.cacheMillis;
                            NativeAdController nativeAdController = new NativeAdController(placementId, timeDelay, timeoutMillis, cacheMillis);
                            nativeAdController.loader = listener;
                            nativeAdController.adData = this;
                            nativeAdController.showInternal(request, false);
                            break;
                        }
                    // Network ordinal 7 and anything above 9 reach neither notSupported nor any
                    // listener, so the source is not added to the reject list and the request
                    // hears nothing from this method.
                    default:
                        break;
                }
            }
        }
    }

}
