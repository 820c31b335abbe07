/*
 * Coroutine body that calls refreshResults with a false flag and then updateServerInfo on the
 * captured fragment. It never suspends, so invoke runs both calls in order and returns Unit.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopSpeedTestContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment fragment;

    public StopSpeedTestContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopSpeedTestContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StopSpeedTestContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown here, so neither refresh runs.
        ResultKt.throwOnFailure(obj);
        this.fragment.refreshResults(false);
        // Runs only after refreshResults returns; an exception from refreshResults skips it.
        this.fragment.updateServerInfo();
        return Unit.INSTANCE;
    }
}
