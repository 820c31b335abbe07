package app.ads.core;

import E6.p_2;

import O6.y_2;

import android.view.ViewGroup;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;

/**
 * One class holds two bodies, chosen by variant. Variant 0 reports onLoaded to the request's
 * loader listener; any other value removes all views from the request's container.
 */
public final class ViewCleanupCoroutine extends x6.h_2 implements p_2 {
    public final int variant;
    public final AdRequest request;

    public ViewCleanupCoroutine(AdRequest request, v6.d_2 continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.request = request;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        // Any nonzero variant is recreated as 1. Both select the same view-clearing body, so
        // behaviour is kept.
        switch (variant) {
            case 0:
                return new ViewCleanupCoroutine(request, continuation, 0);
            default:
                return new ViewCleanupCoroutine(request, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                return ((ViewCleanupCoroutine) create((y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
            default:
                return ((ViewCleanupCoroutine) create((y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r6.k_2 unit = r6.k_2.a;
        AdRequest adRequest = request;
        switch (variant) {
            case 0:
                w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
                v4.b.w(result);
                AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
                // A request without a loader listener is skipped silently.
                if (adLoaderListener != null) {
                    adLoaderListener.onLoaded();
                }
                return unit;
            default:
                w6.a_2 coroutineSingletons2 = w6.a_2.COROUTINE_SUSPENDED;
                v4.b.w(result);
                ViewGroup view = adRequest.getView();
                // A request without a view is skipped silently.
                if (view != null) {
                    view.removeAllViews();
                }
                return unit;
        }
    }
}
