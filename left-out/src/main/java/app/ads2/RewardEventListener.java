/*
 * Handles paid and reward events of a rewarded ad for its RewardedAdAdapter owner. Paid events are
 * converted from micros to units and tracked as Est_Earning together with the currency. Earned
 * rewards go to the owner's current AdShowedListener as a RewardModel through onAdHide, with type
 * and amount read through a wrapper whose failed reads are logged.
 */
package app.ads2;

import ads.TrackedAd;
import ads.mediation.adapters.RewardedAdAdapter;

import adsapi.PaidEventListener;
import adsapi.RewardEarnedListener;

import adsutil.AdsLog;

import android.os.Bundle;
import android.os.RemoteException;

import app.ads3.AdLogger;
import app.lifecycle.AdPaidValue;
import app.report.AdEvent2;
import app.report.EarningValue;

import com.google.android.gms.internal.ads.Ic;
import com.google.android.gms.internal.ads.U4_2;

import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.RewardModel;

import kotlin.random.Random;

public final class RewardEventListener implements PaidEventListener, RewardEarnedListener {
    public final RewardedAdAdapter owner;

    public RewardEventListener(RewardedAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdPaidValue adValue) {
        TrackedAd ownerAd = owner;

        long value;
        // Debug builds report a random value instead of the real one.
        if (AdLogger.IS_DEBUG) {
            value = Random.Default.nextLong();
        } else {
            value = adValue.valueMicros;
        }
        // Micros to units by dividing by one million, so 1,500,000 micros gives 1.5.
        double valueMicros = value / 1E06;
        AdLogger.logPrimary("adValue reward: " + valueMicros);
        Bundle params = new Bundle();

        AdEvent2 event = AdEvent2.Est_Earning;

        String currency = (String) adValue.currencyCode;
        ownerAd.trackEvent(event, new EarningValue(currency, valueMicros));
    }

    @Override
    public void onUserEarnedReward(U4_2 rewardItem) {
        TrackedAd ownerAd = owner;

        AdShowedListener l = ownerAd.showedListener;
        // With no showed listener set, the reward is dropped and the item is never read.
        if (l != null) {
            Ic rewardItemWrapper = (Ic) rewardItem.c;
            // Each field is read on its own, so one failing remote call does not lose the other;
            // type stays null and amount stays 0 when the wrapper is null or its read throws.
            String type = null;
            if (rewardItemWrapper != null) {
                try {
                    type = rewardItemWrapper.c();
                } catch (RemoteException e) {
                    AdsLog.logWarning("Could not forward getType to RewardItem", e);
                }
            }

            String rewardType = type;

            int amount = 0;
            if (rewardItemWrapper != null) {
                try {
                    amount = rewardItemWrapper.n();
                } catch (RemoteException e) {
                    AdsLog.logWarning("Could not forward getAmount to RewardItem", e);
                }
            }

            // The reward reaches the listener through onAdHide, so code that wants it must handle
            // that callback.
            l.onAdHide(new RewardModel(rewardType, amount));
        }
    }
}
