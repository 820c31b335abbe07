/*
 * Wraps SplashActivityTQC.finishWhenReady as a coroutine body that can be launched with a
 * CoroutineScope. invoke first calls create to build a fresh instance tied to the given
 * continuation, then runs invokeSuspend on that copy.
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

/**
 * Two-argument suspend block. Each run calls finishWhenReady on the splash activity and returns without
 * suspending.
 */
public final class SplashStartupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;

    public SplashStartupJob(SplashActivityTQC activity, Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call copies the activity into a new instance bound to the given continuation, so a
        // run never reuses the instance it was created from.
        return new SplashStartupJob(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope or the cast throws ClassCastException; Unit is passed as
        // the result only so that throwOnFailure has a successful value.
        return ((SplashStartupJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries a failure, it is rethrown here and finishWhenReady is not
        // called.
        ResultKt.throwOnFailure(result);
        SplashActivityTQC.finishWhenReady(activity);
        return Unit.INSTANCE;
    }
}
