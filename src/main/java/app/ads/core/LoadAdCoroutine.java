package app.ads.core;

import E6.p_2;

import O6.y_2;
import O6.z_2;

import callbacks.ImageTextBinding;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import tracking.AdEvent;
import app.report.EventReporter;

/**
 * Body of load-and-show. An ad already loaded for the key is shown if possible; otherwise a fresh
 * load is started on the io scope.
 */
public final class LoadAdCoroutine extends x6.h_2 implements p_2 {
    public final WeldeRoAd ad;
    public final String key;
    public final AdRequest request;

    public LoadAdCoroutine(WeldeRoAd ad, String key, AdRequest request, v6.d_2 continuation) {
        super(2, continuation);
        this.ad = ad;
        this.key = key;
        this.request = request;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        String key = this.key;
        AdRequest request = this.request;
        return new LoadAdCoroutine(this.ad, key, request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadAdCoroutine coroutine = (LoadAdCoroutine) create((y_2) obj, (v6.d_2) obj2);
        r6.k_2 unit = r6.k_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(result);
        AdRequest request = this.request;
        WeldeRoAd ad = this.ad;
        String key = this.key;
        // Start a new load only when no already loaded ad could be used
        if (!WeldeRoAd.tryShowLoaded(request, ad, key)) {
            ExecutorService executor = EventReporter.executor;
            AdEvent event = AdEvent.Click;
            EventReporter.report(key);
            // Starts with an empty reject list, so the first config fetch rejects nothing.
            ArrayList list = new ArrayList<>();
            F6.p_2 holder = new F6.p_2();
            // The holder gets the original request before clone runs, because ImageTextBinding
            // receives the holder during clone. Any read during clone finds the original.
            holder.b = request;
            // From here the holder holds the cloned request, and SendAdCoroutine reads it.
            holder.b = request.clone(new ImageTextBinding(request, ad, key, holder), new ProfileListenerHost(request, ad, key, 2));
            SendAdCoroutine coroutine = new SendAdCoroutine(ad, key, list, holder, null);
            z_2.m(ad.ioScope, null, coroutine, 3);
        }
        return r6.k_2.a;
    }
}
