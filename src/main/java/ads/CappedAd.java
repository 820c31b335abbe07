/*
 * Gates showing on a process-wide adShowing flag that onShown sets and onLoadFailed clears, plus
 * the base class's refresh timeout and a one-hour window.
 */
package ads;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;

import kotlin.jvm.internal.Intrinsics;

public abstract class CappedAd extends BaseAd {

    public CappedAd(String adId, long refreshTimeout, long impressionMax, long impressionWindow) {
        super(adId, refreshTimeout, impressionMax, impressionWindow);
    }

    /**
     * Static, so one shown ad blocks canShow in every CappedAd and in the interstitial and
     * rewarded variants, which also read it.
     */
    public static boolean adShowing = false;

    public boolean canShow() {
        return this.shouldShowAd() && !adShowing && this.isTimeoutElapsed(refreshTimeout) && this.isWithinHours(1);
    }

    @Override
    public final void onShown(AdRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        super.onShown(request);
        adShowing = true;
        System.currentTimeMillis();
    }

    @Override
    public final void onLoadFailed(AdRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        adShowing = false;
        super.onLoadFailed(request);
    }

    /**
     * Unlike canShow, this ignores adShowing and shouldShowAd but requires loaded.
     */
    public boolean isReadyToShow() {
        return this.isTimeoutElapsed(refreshTimeout) && loaded && this.isWithinHours(1);
    }
}
