/*
 * Receives MAX native loader callbacks for one MaxNativeAd2 request and updates that ad's loadedAd
 * before reporting the outcome. A success replaces any earlier held ad, destroying it through the
 * current loader, then forwards to onAdLoadResult with the captured showAfterLoad and request. A
 * failure destroys and clears the held ad before onLoadFailed, and clicks are tracked as
 * AdEvent2.Click.
 */
package ads.max;

import kotlin.jvm.internal.Intrinsics;

import app.ads3.TqcLogger;
import app.report.AdEvent2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import io.weldero.mobile.ads.base.AdRequest;

public final class NativeAdListener extends MaxNativeAdListener {
    public final MaxNativeAd2 nativeAd;
    public final boolean showAfterLoad;
    public final AdRequest request;

    public NativeAdListener(MaxNativeAd2 maxNativeAd, boolean showAfterLoad, AdRequest adRequest) {
        this.nativeAd = maxNativeAd;
        this.showAfterLoad = showAfterLoad;
        this.request = adRequest;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        // Destroying the earlier ad before overwriting the field keeps at most one held ad per
        // MaxNativeAd2.
        MaxAd loadedAd = this.nativeAd.loadedAd;
        if (loadedAd != null) {
            MaxNativeAdLoader nativeAdLoader = this.nativeAd.nativeAdLoader;
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy(loadedAd);
            }
        }
        TqcLogger.logPrimary("onNativeAdLoaded : MAX");
        // The field is set before onAdLoadResult, so if that call leads to MaxNativeAd2.load, load
        // finds the new ad.
        this.nativeAd.loadedAd = maxAd;
        this.nativeAd.onAdLoadResult(this.showAfterLoad, this.request, false);
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        this.nativeAd.trackEvent(AdEvent2.Click, null);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        MaxAd loadedAd = this.nativeAd.loadedAd;
        if (loadedAd != null) {
            MaxNativeAdLoader nativeAdLoader = this.nativeAd.nativeAdLoader;
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy(loadedAd);
            }
        }
        // Clearing loadedAd makes a later load report an error instead of rendering an old ad.
        this.nativeAd.loadedAd = null;
        this.nativeAd.onLoadFailed(this.request);
    }
}
