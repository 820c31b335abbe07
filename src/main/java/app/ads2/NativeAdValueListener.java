package app.ads2;

import ads.TrackedAd;

import adsapi.PaidEventListener;

import android.os.Bundle;

import app.ads3.AdLogger;
import app.lifecycle.AdPaidValue;
import app.report.AdEvent2;
import app.report.EarningValue;

import com.google.android.gms.internal.ads.Db;

import kotlin.random.Random;

import nativead.NativeAdLoadedListener;

/**
 * One class serves both roles: it receives the loaded native ad and, attached to that ad, its paid
 * events.
 */
public final class NativeAdValueListener implements NativeAdLoadedListener, PaidEventListener {
    public final AdmobNativeAdapter owner;

    public NativeAdValueListener(AdmobNativeAdapter owner) {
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
        // Micros to currency units, e.g. 1,250,000 micros becomes 1.25.
        double valueMicros = value / 1E06;
        AdLogger.logPrimary("adValue native: " + adValue);
        AdLogger.logPrimary("adValue native: " + valueMicros);
        Bundle params = new Bundle();

        AdEvent2 event = AdEvent2.Est_Earning;
        String currency = (String) adValue.currencyCode;
        ownerAd.trackEvent(event, new EarningValue(currency, valueMicros));
    }

    @Override
    public void onNativeAdLoaded(Db nativeAd) {
        AdmobNativeAdapter ownerAd = owner;
        // Each loaded native ad gets a fresh listener bound to the same owner, so its paid events
        // report against that owner.
        nativeAd.k(new NativeAdValueListener(ownerAd));
        ownerAd.nativeAd = nativeAd;
    }
}
