/*
 * Receives the result of one Pangle app-open load, stores it on the owning AppOpenAdWrapper and
 * reports through the base class.
 */
package ads.mediation.adapters;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

import io.weldero.mobile.ads.base.AdRequest;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {

    public final AppOpenAdWrapper owner;
    public final AdRequest adRequest;
    public final boolean showOnLoad;

    public PangleAppOpenLoadListener(AppOpenAdWrapper ad, AdRequest adRequest, boolean showOnLoad) {
        owner = ad;
        this.adRequest = adRequest;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
        Intrinsics.checkNotNullParameter(pagAppOpenAd, "appOpenAd");
        // The ad is stored before onAdLoadResult runs, with true as its third argument, so the
        // field is already set when the result is reported.
        owner.appOpenAd = pagAppOpenAd;
        owner.onAdLoadResult(showOnLoad, adRequest, true);
    }

    @Override
    public final void onError(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The slot is cleared on failure, so handleLoaded's null check starts a fresh request next
        // time.
        owner.appOpenAd = null;
        owner.onLoadFailed(adRequest);
    }
}
