package init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.weldero.mobile.ads.pub.WeldeRoAd;

/**
 * Google Mobile Ads init result: counts as one init attempt.
 */
public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final WeldeRoAd ad;

    public MobileAdsInitListener(WeldeRoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        WeldeRoAd weldeRoAd = ad;
        weldeRoAd.initAttempts++;
        weldeRoAd.notifyInitListener(weldeRoAd.initAdListener);
    }
}
