/*
 * Coroutine body that reloads the usage monitor data by calling UsageMonitorFragmentKt.loadAppData
 * on the captured fragment. It has no suspension point, so invoke creates a fresh instance and
 * finishes in a single pass, returning Unit.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadHistoryContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UsageMonitorFragment controller;

    public LoadHistoryContinuation(UsageMonitorFragment usageMonitorFragment, Continuation continuation) {
        super(2, continuation);
        this.controller = usageMonitorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own copy bound to the same fragment.
        return new LoadHistoryContinuation(this.controller, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((LoadHistoryContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resume is rethrown here, so loadAppData runs only on a
        // successful start.
        ResultKt.throwOnFailure(obj);
        UsageMonitorFragmentKt.loadAppData(this.controller);
        return Unit.INSTANCE;
    }
}
