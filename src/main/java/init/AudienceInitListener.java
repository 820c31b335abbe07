package init;

import com.facebook.ads.AudienceNetworkAds;

import io.weldero.mobile.ads.pub.WeldeRoAd;

/**
 * Audience Network init result: each finished init counts as an attempt, like the other SDKs.
 */
public final class AudienceInitListener implements AudienceNetworkAds.InitListener {
    public final WeldeRoAd ad;

    public AudienceInitListener(WeldeRoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        WeldeRoAd weldeRoAd = ad;
        weldeRoAd.initAttempts++;
        weldeRoAd.notifyInitListener(weldeRoAd.initAdListener);
    }
}
