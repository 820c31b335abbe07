package app.speedtest.callbacks;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

/**
 * Two-argument suspend block. Each run reports failure on the splash activity and returns without
 * suspending.
 */
public final class SplashStartupJob extends x6.h_2 implements E6.p_2 {
    public final SplashActivityTQC activity;

    public SplashStartupJob(SplashActivityTQC activity, v6.d_2 completion) {
        // Arity 2 matches invoke's two arguments, the scope object and the continuation.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        return new SplashStartupJob(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashStartupJob) create((O6.y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(result);
        SplashActivityTQC.reportFailure(activity);
        return r6.k_2.a;
    }
}
