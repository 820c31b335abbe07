/*
 * Coroutine that fetches the ad config again for a placement after an error. It calls
 * WeldeRoAd.fetchAdConfig with the request, the placement and the reject list that the ErrorCode
 * carried, so that the networks in that list are passed as rejected. The body has no suspension
 * points and returns Unit.
 */
package app.ads.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.List;

public final class RejectAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeldeRoAd ad;
    public final String placement;
    public final ErrorCode errorCode;
    public final AdRequest request;
    // The error's reject list when the error arrived.
    public final List<String> rejectList;

    public RejectAdCoroutine(WeldeRoAd ad, String placement, ErrorCode errorCode, AdRequest request, Continuation continuation) {
        super(2, continuation);
        this.ad = ad;
        this.placement = placement;
        this.errorCode = errorCode;
        this.request = request;
        // The list is read from the ErrorCode once, in the constructor. create() goes through the
        // constructor too, so the running instance holds the list read at create time.
        this.rejectList = errorCode.getRejectList$lib_ads_release();
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorCode errorCode = this.errorCode;
        AdRequest request = this.request;
        // Copies the ad, placement, error code and request into a new instance bound to the
        // continuation.
        return new RejectAdCoroutine(this.ad, this.placement, errorCode, request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RejectAdCoroutine coroutine = (RejectAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List<String> rejectList = this.rejectList;
        // Everything the next fetch excludes comes from the rejectList captured at construction. A
        // later change to the error code's list has no effect once this instance exists.
        WeldeRoAd.fetchAdConfig(request, ad, placement, rejectList);
        return Unit.INSTANCE;
    }
}
