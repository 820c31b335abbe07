/*
 * Handles paid and reward events for a rewarded ad owned by a RewardedAdAdapter. Paid events are
 * converted from micros and tracked as Est_Earning with the currency code. An earned reward is
 * passed to the owner's showed listener through onAdHide as a RewardModel of type and amount.
 */
package app.ads2;

import ads.BaseAd;
import ads.mediation.adapters.RewardedAdAdapter;

import android.os.Bundle;

import app.ads3.TqcLogger;
import app.report.AdEvent2;
import app.report.EarningValue;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.RewardModel;

import kotlin.random.Random;

public final class RewardEventListener implements OnPaidEventListener, OnUserEarnedRewardListener {
    public final RewardedAdAdapter owner;

    public RewardEventListener(RewardedAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        BaseAd ownerAd = owner;

        long value;
        // Debug builds report a random value instead of the real one.
        if (TqcLogger.IS_DEBUG) {
            value = Random.Default.nextLong();
        } else {
            value = adValue.getValueMicros();
        }
        // Whole micros divided by one million, so 2,000,000 gives 2.0.
        double valueMicros = value / 1E06;
        TqcLogger.logPrimary("adValue reward: " + valueMicros);
        Bundle params = new Bundle();

        AdEvent2 event = AdEvent2.Est_Earning;

        String currency = (String) adValue.getCurrencyCode();
        ownerAd.trackEvent(event, new EarningValue(currency, valueMicros));
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        BaseAd ownerAd = owner;

        // The listener is read when the reward arrives, not when this object was created; with
        // none set, the reward is dropped.
        AdShowedListener l = ownerAd.showedListener;
        if (l != null) {
            String rewardType = rewardItem.getType();

            int amount = rewardItem.getAmount();

            l.onAdHide(new RewardModel(rewardType, amount));
        }
    }
}
