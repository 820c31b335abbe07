/*
 * Routes MAX callbacks to one of two ad wrappers kept in primary, with the AdRequest in secondary
 * and the Context in tertiary. Each callback checks its parameters for null, then lets kind choose
 * the interstitial branch (6) or the app-open branch (any other value) and reports load, show or
 * close results to the wrapper along with the stored request. commit reuses the same slots as
 * loader, listener and request, and it reads connected to choose between showing the ad now and
 * handing it to the delegate.
 */
package app.diskcache;

import kotlin.jvm.internal.Intrinsics;

import app.ads.display.AdLoader;
import app.report.AdEvent2;

import ads.max.MaxAppOpenAd2;
import ads.mediation.adapters.InterstitialAdWrapper;
import analytics.internal.MultiDelegate;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

/**
 * One class serves two roles, chosen by the caller: the MAX listener of an interstitial (kind 6) or
 * app-open ad (7), and the controller of an MRAID ad, which commits its load. The constructor
 * fills primary, secondary and tertiary, and each method casts those slots back.
 */
public final class Editor implements MaxAdListener {
    /**
     * In the callbacks this is forwarded to onAdLoadResult. In commit it decides whether the ad is
     * shown at once.
     */
    public boolean connected;
    /**
     * Set once by the constructor. Only the value 6 selects the interstitial branches.
     */
    public final int kind;
    // Shared slots whose meaning depends on kind.
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * The slots are stored as given. Each method later casts them to the types its branch expects,
     * so a wrong pairing of kind and objects fails with ClassCastException on first use.
     */
    public Editor(BaseAd ad, boolean z, Object obj2, Object obj, int i) {
        this.kind = i;
        this.primary = ad;
        this.connected = z;
        this.secondary = obj2;
        this.tertiary = obj;
    }

    /**
     * The listener is notified in both branches. When connected, onLoaded runs before the ad is
     * shown. Otherwise the ad is handed to the loader as loaded before onLoaded.
     */
    public void commit() {
        // The event is tracked and inventoriesLoaded is set before either branch runs, so both
        // hold even when no listener is attached.
        AdEvent2 event = AdEvent2.Pa_Inventories;
        AdLoader loader = (AdLoader) primary;
        loader.trackEvent(event, null);
        loader.inventoriesLoaded = true;
        boolean ready = connected;
        AdLoaderListener listener = (AdLoaderListener) secondary;
        if (ready) {
            if (listener != null) {
                listener.onLoaded();
            }
            loader.showAd((AdRequest) tertiary);
        } else {
            // The delegate may be absent, in which case only the listener is notified.
            MultiDelegate multiDelegate = loader.loader;
            if (multiDelegate != null) {
                multiDelegate.setLoadedAd(loader, false);
            }
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    /**
     * Only the wrapper type differs between the branches; both record the same Click event.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        switch (this.kind) {
            case 6: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdEvent2 event = AdEvent2.Click;
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.trackEvent(event, null);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdEvent2 event = AdEvent2.Click;
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) primary;
                appOpenAdWrapper.trackEvent(event, null);
                return;
            }
        }
    }

    /**
     * The held ad instance is cleared before the failure is reported. The app-open branch answers
     * through its showedListener instead of onShowFailed.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (this.kind) {
            case 6: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(error, "error");
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.adInstance = null;
                AdRequest adRequest = (AdRequest) secondary;
                interstitialAd.onShowFailed(adRequest);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(error, "error");
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) this.primary;
                appOpenAdWrapper.appOpenAd = null;
                appOpenAdWrapper.notifyShowError(appOpenAdWrapper.showedListener, ErrorCode.SHOW_ERROR);
                return;
            }
        }
    }

    /**
     * The interstitial opens test mode before reporting shown and then drops its instance. The
     * app-open branch reports shown first and keeps its instance.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        switch (this.kind) {
            case 6: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Context context = (Context) tertiary;
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.openTestMode(context);
                interstitialAd.onShown((AdRequest) secondary);
                interstitialAd.adInstance = null;
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                BaseAd baseAppOpenAd = (MaxAppOpenAd2) primary;
                baseAppOpenAd.onShown((AdRequest) secondary);
                baseAppOpenAd.openTestMode((Context) tertiary);
                return;
            }
        }
    }

    /**
     * Only the app-open branch clears its ad before closeAd runs.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        switch (this.kind) {
            case 6:
                Intrinsics.checkNotNullParameter(ad, "ad");
                ((InterstitialAdWrapper) primary).closeAd((AdRequest) secondary);
                return;
            default: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) primary;
                appOpenAdWrapper.appOpenAd = null;
                appOpenAdWrapper.closeAd((AdRequest) secondary);
                return;
            }
        }
    }

    /**
     * Both branches check adUnitId and error, and pass only the stored request on. The app-open
     * branch also clears its ad.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        switch (this.kind) {
            case 6:
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                Intrinsics.checkNotNullParameter(error, "error");
                ((InterstitialAdWrapper) primary).onLoadFailed((AdRequest) secondary);
                return;
            default: {
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                Intrinsics.checkNotNullParameter(error, "error");
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) this.primary;
                appOpenAdWrapper.appOpenAd = null;
                appOpenAdWrapper.onLoadFailed((AdRequest) this.secondary);
                return;
            }
        }
    }

    /**
     * connected passes through unchanged as the first argument of onAdLoadResult.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        switch (this.kind) {
            case 6: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdRequest adRequest = (AdRequest) secondary;
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.onAdLoadResult(connected, adRequest, true);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdRequest adRequest = (AdRequest) secondary;
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) primary;
                appOpenAdWrapper.onAdLoadResult(connected, adRequest, true);
                return;
            }
        }
    }
}
