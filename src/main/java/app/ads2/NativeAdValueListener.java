/*
 * Plays two roles for an AdmobNativeAdapter. As a load listener, it stores each loaded NativeAd on
 * the owner and registers a new instance of itself as that ad's paid-event listener. As a
 * paid-event listener, it converts the value from micros and tracks Est_Earning with the currency
 * code.
 */
package app.ads2;

import ads.BaseAd;

import android.os.Bundle;

import app.ads3.TqcLogger;
import app.report.AdEvent2;
import app.report.EarningValue;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.random.Random;

public final class NativeAdValueListener implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    public final AdmobNativeAdapter owner;

    public NativeAdValueListener(AdmobNativeAdapter owner) {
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
        // Micros to units by dividing by one million, so 1,250,000 micros gives 1.25.
        double valueMicros = value / 1E06;
        TqcLogger.logPrimary("adValue native: " + adValue);
        TqcLogger.logPrimary("adValue native: " + valueMicros);
        Bundle params = new Bundle();

        AdEvent2 event = AdEvent2.Est_Earning;
        String currency = (String) adValue.getCurrencyCode();
        ownerAd.trackEvent(event, new EarningValue(currency, valueMicros));
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdmobNativeAdapter ownerAd = owner;
        // Each loaded ad gets its own listener instance, and all of them report to the same owner.
        nativeAd.setOnPaidEventListener(new NativeAdValueListener(ownerAd));
        ownerAd.nativeAd = nativeAd;
    }
}
