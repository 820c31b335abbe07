/*
 * Receives the result of an interstitial load for one InterstitialAdWrapper and request. On
 * failure it clears the wrapper's adInstance and calls onLoadFailed. On success it stores the
 * loaded holder, tries to attach a MaxReviewCallback through the holder's binder, and then calls
 * onAdLoadResult with the showOnLoad flag given at construction.
 */
package app.ads2;

import adsapi.LoadFailure;

import adsclient.AdClientBinder;
import adsclient.CallbackWrapper;

import adsutil.AdsLog;

import ads.mediation.adapters.InterstitialAdWrapper;

import android.os.RemoteException;

import callbacks.MaxReviewCallback;

import com.google.android.gms.internal.ads.Z9;

import interstitial.AdmobInterstitialHolder;

import io.weldero.mobile.ads.base.AdRequest;

import loadcallback.BaseLoadCallback;

public final class InterstitialLoadCallback extends BaseLoadCallback {

    public final InterstitialAdWrapper ad;
    public final boolean showOnLoad;
    public final AdRequest request;

    public InterstitialLoadCallback(InterstitialAdWrapper ad, AdRequest request, boolean showOnLoad) {
        this.ad = ad;
        this.showOnLoad = showOnLoad;
        this.request = request;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        InterstitialAdWrapper ad = this.ad;
        // Cleared before reporting, so no earlier ad stays stored once this load has failed.
        ad.adInstance = null;
        ad.onLoadFailed(request);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AdmobInterstitialHolder holder = (AdmobInterstitialHolder) obj;
        InterstitialAdWrapper ad = this.ad;
        ad.adInstance = holder;

        MaxReviewCallback callback = new MaxReviewCallback(ad, 27);

        Z9 z9 = (Z9) holder;
        try {
            // Attaching is best effort: with no binder nothing is attached, and a RemoteException
            // is only logged, so the load result below is reported either way.
            AdClientBinder binder = z9.c;
            if (binder != null) {
                binder.setCallback(new CallbackWrapper(callback));
            }
        } catch (RemoteException e) {
            AdsLog.logError("#007 Could not call remote method.", e);
        }

        ad.onAdLoadResult(showOnLoad, request, true);
    }
}
