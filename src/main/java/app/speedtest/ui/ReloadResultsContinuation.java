/*
 * Coroutine body that reloads the usage monitor's data once, through
 * UsageMonitorFragmentKt.loadAppData on the captured fragment. Nothing in it suspends, so invoke
 * builds a new instance, runs the load and returns Unit in the same call.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadResultsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UsageMonitorFragment controller;

    public ReloadResultsContinuation(UsageMonitorFragment usageMonitorFragment, Continuation continuation) {
        super(2, continuation);
        this.controller = usageMonitorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Makes a separate instance per launch that shares the same fragment; the first argument
        // is not used.
        return new ReloadResultsContinuation(this.controller, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ReloadResultsContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the load, so the data is not reloaded in that
        // case.
        ResultKt.throwOnFailure(obj);
        UsageMonitorFragmentKt.loadAppData(this.controller);
        return Unit.INSTANCE;
    }
}
