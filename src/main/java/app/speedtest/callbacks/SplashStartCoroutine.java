/*
 * Hands control to SplashActivityTQC.finishWhenReady with its splash activity. invoke builds a new
 * instance through create and runs invokeSuspend once with Unit, so the call happens without
 * suspending.
 */
package app.speedtest.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

public final class SplashStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SplashActivityTQC activity;

    public SplashStartCoroutine(SplashActivityTQC activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance holds only the activity; the scope passed as value is dropped.
        return new SplashStartCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SplashStartCoroutine coroutine = (SplashStartCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result check runs before finishWhenReady, so a failed resume never reaches the activity.
        ResultKt.throwOnFailure(result);
        SplashActivityTQC.finishWhenReady(activity);
        return Unit.INSTANCE;
    }
}
