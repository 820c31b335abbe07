/*
 * Interstitial gate that applies CappedAd's checks with a one-hour window. It reads
 * CappedAd.adShowing but never sets it, so showing one of these does not block others.
 */
package ads;

import io.weldero.mobile.ads.base.BaseAd;

public abstract class CappedInterstitialAd extends BaseAd {

    public CappedInterstitialAd(String adId, long refreshTimeout, long impressionMax, long impressionWindow) {
        super(adId, refreshTimeout, impressionMax, impressionWindow);
    }


    public final boolean canShow() {
        return this.shouldShowAd() && !CappedAd.adShowing && this.isTimeoutElapsed(refreshTimeout) && this.isWithinHours(1);
    }

    public boolean isReadyToShow() {
        return loaded && this.isWithinHours(1) && this.isTimeoutElapsed(refreshTimeout);
    }
}
