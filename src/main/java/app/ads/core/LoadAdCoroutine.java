/*
 * Coroutine body that loadAndShow launches on ioScope. It first asks WeldeRoAd.tryShowLoaded
 * whether an ad that is already loaded can serve the request. If so, it stops. Otherwise it
 * reports the request for the key, clones the request with new binding and listener objects, and
 * launches a SendAdCoroutine on ioScope to fetch the ad config with an empty reject list. The body
 * has no suspension points, so it runs to the end in one pass.
 */
package app.ads.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import adbinding.ImageTextBinding;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.report.AdEvent2;
import app.report.EventReporter;

public final class LoadAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeldeRoAd ad;
    public final String key;
    public final AdRequest request;

    public LoadAdCoroutine(WeldeRoAd ad, String key, AdRequest request, Continuation continuation) {
        super(2, continuation);
        this.ad = ad;
        this.key = key;
        this.request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine machinery calls this to get a fresh instance with the same ad, key and
        // request, bound to the new continuation.
        String key = this.key;
        AdRequest request = this.request;
        return new LoadAdCoroutine(this.ad, key, request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadAdCoroutine coroutine = (LoadAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and Unit is always returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AdRequest request = this.request;
        WeldeRoAd ad = this.ad;
        String key = this.key;
        // Start a new load only when no already loaded ad could be used
        if (!WeldeRoAd.tryShowLoaded(request, ad, key)) {
            ExecutorService executor = EventReporter.executor;
            AdEvent2 event = AdEvent2.Click;
            // The request is reported before the fetch is launched, so the report happens even if
            // the fetch later fails.
            EventReporter.reportRequest(key);
            // This empty list is the reject list of the first config fetch, so no network is
            // excluded on this attempt.
            ArrayList list = new ArrayList<>();
            // The holder is shared by ImageTextBinding and SendAdCoroutine. Each reads its element
            // when it runs, not when it is built.
            Ref.ObjectRef holder = new Ref.ObjectRef();
            holder.element = request;
            // This replaces the holder's element with the clone, which carries ImageTextBinding
            // and an AdListenerAdapter built with variant 2. SendAdCoroutine therefore fetches
            // with the clone and not with the caller's request.
            holder.element = request.clone(new ImageTextBinding(request, ad, key, holder), new AdListenerAdapter(request, ad, key, 2));
            SendAdCoroutine coroutine = new SendAdCoroutine(ad, key, list, holder, null);
            BuildersKt.launch(ad.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
        return Unit.INSTANCE;
    }
}
