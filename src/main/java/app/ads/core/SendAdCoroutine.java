/*
 * Coroutine that runs one ad config fetch for a key. It calls WeldeRoAd.fetchAdConfig with the
 * request currently in the shared holder and the given reject list. LoadAdCoroutine launches it on
 * ioScope with an empty list.
 */
package app.ads.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.List;

public final class SendAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeldeRoAd ad;
    public final String key;
    public final List rejectList;
    /**
     * Reading the request through a shared reference means a later reassignment by the launcher is
     * seen when the fetch runs.
     */
    public final Ref.ObjectRef requestHolder;

    public SendAdCoroutine(WeldeRoAd ad, String key, List rejectList, Ref.ObjectRef requestHolder, Continuation continuation) {
        super(2, continuation);
        this.ad = ad;
        this.key = key;
        this.rejectList = rejectList;
        this.requestHolder = requestHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = rejectList;
        Ref.ObjectRef holder = requestHolder;
        // The new instance shares the same holder object, so it sees the same element as the
        // original.
        return new SendAdCoroutine(this.ad, this.key, list, holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendAdCoroutine coroutine = (SendAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The holder's element is cast to AdRequest at run time. For a launch from LoadAdCoroutine
        // this is the cloned request.
        WeldeRoAd.fetchAdConfig((AdRequest) requestHolder.element, ad, key, rejectList);
        return Unit.INSTANCE;
    }
}
