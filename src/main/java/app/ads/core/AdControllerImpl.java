/*
 * Implements WeldeRoAdController on top of one WeldeRoAd. The context-based overloads build an
 * AdRequest and funnel into three methods that take a key and a request: load, show and
 * loadAndShow. Each of these three first checks ad.initInProgress. When it is false, the matching
 * listeners get NO_INIT and nothing is launched. Otherwise the work runs in a coroutine: a plain
 * load runs an AdRequestCoroutine on ioScope, show runs a ShowAdCoroutine on mainScope, and
 * loadAndShow runs a LoadAdCoroutine on ioScope. loadedAds is this controller's only state, and
 * ShowAdCoroutine writes into it.
 */
package app.ads.core;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.view.ViewGroup;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.interfaces.WeldeRoAdController;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.LinkedHashMap;

public final class AdControllerImpl implements WeldeRoAdController {
    public final WeldeRoAd ad;
    /**
     * Maps each key to the time in milliseconds of its latest show attempt, as a Long written by
     * ShowAdCoroutine. Putting an existing key again replaces the time but keeps the key's
     * original insertion position.
     */
    public final LinkedHashMap loadedAds;

    public AdControllerImpl(WeldeRoAd ad) {
        this.ad = ad;
        this.loadedAds = new LinkedHashMap();
    }

    @Override
    public final boolean isReady(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return false;
    }

    @Override
    public final void load(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // The two-argument overloads pass null for the listener or the view, so outcomes of these
        // calls reach no caller callback.
        load(context, key, null);
    }

    @Override
    public final void loadAndShow(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        loadAndShow(context, key, null);
    }

    @Override
    public final void show(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        show(context, key, null);
    }

    @Override
    public final void load(Context context, String key, AdLoaderListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // The request carries only the loader listener. A null listener is accepted, and then
        // NO_INIT and any load errors are silent.
        load(key, new AdRequest.Builder(context).adLoaderListener(listener).build());
    }

    @Override
    public final void loadAndShow(Context context, String key, ViewGroup viewContainer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // Passes null for both listeners, so the caller gets neither load nor show callbacks.
        loadAndShow(context, key, viewContainer, null, null);
    }

    @Override
    public final void show(Context context, String key, ViewGroup viewContainer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        show(context, key, viewContainer, null);
    }

    @Override
    public final void load(String key, AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        WeldeRoAd ad = this.ad;
        // The guard goes by initInProgress alone. Any call made while it is false gets only the
        // NO_INIT callback, or nothing when the listener is null.
        if (!ad.initInProgress) {
            AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
            if (adLoaderListener != null) {
                adLoaderListener.onError(ErrorCode.NO_INIT);
                return;
            }
            return;
        }
        // The adapter, built with variant 0, becomes the listener host for this load and is handed
        // to AdRequestCoroutine.
        AdListenerAdapter host = new AdListenerAdapter(adRequest, ad, key, 0);
        AdRequestCoroutine coroutine = new AdRequestCoroutine(ad, key, adRequest, host);
        // The launched block ignores its scope and continuation and calls run() directly, so the
        // load starts inside the ioScope job.
        BuildersKt.launch(ad.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            coroutine.run();
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void loadAndShow(Context context, String key, ViewGroup viewContainer, AdLoaderListener adLoaderListener, AdShowedListener adShowedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // isAllowLoadNext(false) is forced here, so a combined load-and-show never asks for a
        // follow-up load. The request is built through the AdRequest constructor taking the
        // Builder rather than through build().
        loadAndShow(key, new AdRequest(new AdRequest.Builder(context).adLoaderListener(adLoaderListener).isAllowLoadNext(false).adShowedListener(adShowedListener).withView(viewContainer)));
    }

    @Override
    public final void show(Context context, String key, ViewGroup viewContainer, AdShowedListener adShowedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        show(key, new AdRequest(new AdRequest.Builder(context).adShowedListener(adShowedListener).withView(viewContainer)));
    }

    @Override
    public final void show(String key, AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        WeldeRoAd ad = this.ad;
        if (!ad.initInProgress) {
            AdShowedListener adShowedListener = adRequest.getAdShowedListener();
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.NO_INIT);
                return;
            }
            return;
        }
        // The controller itself is passed in so the coroutine can stamp loadedAds for this key.
        ShowAdCoroutine coroutine = new ShowAdCoroutine(this, key, ad, adRequest, null);
        // Shows launch on mainScope, while both load paths launch on ioScope.
        BuildersKt.launch(ad.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
    }

    @Override
    public final void loadAndShow(String key, AdRequest adRequest) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        WeldeRoAd ad = this.ad;
        // Both listeners are told NO_INIT, the loader listener first, so a caller that set both
        // gets two error callbacks.
        if (!ad.initInProgress) {
            AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
            if (adLoaderListener != null) {
                adLoaderListener.onError(ErrorCode.NO_INIT);
            }
            AdShowedListener adShowedListener = adRequest.getAdShowedListener();
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.NO_INIT);
                return;
            }
            return;
        }
        LoadAdCoroutine coroutine = new LoadAdCoroutine(ad, key, adRequest, null);
        BuildersKt.launch(ad.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
    }
}
