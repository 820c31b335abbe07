/*
 * Rewarded gate like the interstitial one, but it uses isWithinHours(4) instead of 1 and only
 * reads CappedAd's shared adShowing flag.
 */
package ads;

import io.weldero.mobile.ads.base.BaseAd;

public abstract class CappedRewardedAd extends BaseAd {

    public CappedRewardedAd(String adId, long refreshTimeout, long impressionMax, long impressionWindow) {
        super(adId, refreshTimeout, impressionMax, impressionWindow);
    }


    public final boolean canShow() {
        return this.shouldShowAd() && !CappedAd.adShowing && this.isTimeoutElapsed(refreshTimeout) && this.isWithinHours(4);
    }

    public final boolean isReadyToShow() {
        return loaded && this.isTimeoutElapsed(refreshTimeout) && this.isWithinHours(4);
    }
}
