package app.speedtest.callbacks;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

/**
 * Coroutine body that hands control back to the splash activity. It has no suspension point, so it
 * always finishes in one pass.
 */
public final class SplashStartCoroutine extends x6.SuspendLambda implements functions.Function2 {

    public final SplashActivityTQC activity;

    public SplashStartCoroutine(SplashActivityTQC activity, continuations.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        return new SplashStartCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SplashStartCoroutine coroutine = (SplashStartCoroutine) create((coroutines.CoroutineScope) scope, (continuations.Continuation) completion);
        core.KotlinUnit unit = core.KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result check runs before proceed, so a failed resume never reaches the activity.
        v4.PermissionUtils.throwOnFailure(result);
        SplashActivityTQC.proceed(activity);
        return core.KotlinUnit.INSTANCE;
    }
}
