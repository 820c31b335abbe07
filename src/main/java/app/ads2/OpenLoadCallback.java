package app.ads2;

import adsapi.LoadFailure;

import adsclient.CallbackWrapper;

import adsutil.AdsLog;

import android.os.RemoteException;

import callbacks.MaxReviewCallback;

import com.google.android.gms.internal.ads.c6_2;

import io.weldero.mobile.ads.base.AdRequest;

import loadcallback.BaseLoadCallback;

public final class OpenLoadCallback extends BaseLoadCallback {
    public final AdmobOpenAd owner;
    public final AdRequest request;
    public final boolean showOnLoad;

    public OpenLoadCallback(AdmobOpenAd owner, AdRequest request, boolean showOnLoad) {
        this.owner = owner;
        this.request = request;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        AdmobOpenAd ownerAd = owner;
        // Clear the held ad so loadAd can't treat a failed load as a ready one.
        ownerAd.openAd = null;
        ownerAd.onLoadFailed(request);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        c6_2 openAd = (c6_2) ad;
        AdmobOpenAd ownerAd = owner;
        ownerAd.openAd = openAd;
        // 28 differs from the 27 used for interstitials; keep each owner's code as is.
        MaxReviewCallback callback = new MaxReviewCallback(ownerAd, 28);

        // A RemoteException is only logged; the load is still reported as successful.
        try {
            openAd.a.R0(new CallbackWrapper(callback));
        } catch (RemoteException e) {
            AdsLog.logError("#007 Could not call remote method.", e);
        }

        ownerAd.onAdLoadResult(showOnLoad, request, true);
    }
}
