/*
 * Runs SpeedTestFragment.refreshResults(false) as a one-step coroutine body that never suspends.
 * invoke creates a new instance bound to the same fragment for the continuation and runs it at
 * once, returning Unit.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class StopTestCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment owner;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new StopTestCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        ((StopTestCoroutine) create).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so refreshResults is not called in that case.
        ResultKt.throwOnFailure(obj);
        // No binding check is made here; any view access is left to refreshResults.
        this.owner.refreshResults(false);
        return Unit.INSTANCE;
    }

    public StopTestCoroutine(SpeedTestFragment speedTestFragment, Continuation completion) {
        super(2, completion);
        this.owner = speedTestFragment;
    }
}
