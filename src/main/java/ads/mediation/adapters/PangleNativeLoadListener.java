/*
 * Receives the result of one Pangle native ad load for a PangleNativeAd, stores the ad on it and
 * reports through its load callbacks.
 */
package ads.mediation.adapters;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

import io.weldero.mobile.ads.base.AdRequest;

public final class PangleNativeLoadListener implements PAGNativeAdLoadListener {

    public final PangleNativeAd owner;
    public final AdRequest adRequest;
    public final boolean showOnLoad;

    public PangleNativeLoadListener(PangleNativeAd ad, AdRequest adRequest, boolean showOnLoad) {
        owner = ad;
        this.adRequest = adRequest;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdLoaded(PAGNativeAd pagNativeAd) {
        Intrinsics.checkNotNullParameter(pagNativeAd, "pagNativeAd");
        // Stored before onAdLoadResult runs. The third argument is false here, where the app-open
        // and rewarded Pangle listeners pass true.
        owner.nativeAd = pagNativeAd;
        owner.onAdLoadResult(showOnLoad, adRequest, false);
    }

    @Override
    public final void onError(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // On failure only onLoadFailed is called, and owner.nativeAd is left untouched.
        owner.onLoadFailed(adRequest);
    }
}
