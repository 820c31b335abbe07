package callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads3.TqcLogger;
import app.report.AdEvent2;
import app.report.EarningValue;
import io.weldero.mobile.ads.base.BaseAd;

/**
 * Ad callbacks by kind: 13 to 17 are the MAX creative-review listeners of the banner, interstitial,
 * native, app-open and rewarded adapters; 27 and 28 report AdMob paid events of the interstitial
 * and app-open ads as estimated earnings.
 */
public final class MaxReviewCallback implements MaxAdReviewListener, OnPaidEventListener {
    public final BaseAd owner;
    public final int kind;

    public MaxReviewCallback(BaseAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCreativeIdGenerated(String creativeId, MaxAd maxAd) {
        TqcLogger.logPrimary("creativeId : " + creativeId + " (" + owner.getPartnerName() + ")");
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Micros of the currency, e.g. 1500 micros is 0.0015.
        double value = adValue.getValueMicros() / 1E06;
        TqcLogger.logPrimary("adValue : " + value);
        owner.trackEvent(AdEvent2.Est_Earning, new EarningValue(adValue.getCurrencyCode(), value));
    }
}
