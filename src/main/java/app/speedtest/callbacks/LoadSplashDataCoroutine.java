package app.speedtest.callbacks;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import app.continuation.Resumable;
import app.coroutines.ScopeContext;
import app.functions.TwoArgFunction;
import app.lambdas.SuspendBlock;
import app.lang.KotlinUnit;
import app.results.ResultChecks;
import app.suspension.SuspendState;

/**
 * Suspend block launched by SplashInitTask type 1 once the consent flow calls back. It only calls
 * reportFailure on the activity and finishes without suspending.
 */
public final class LoadSplashDataCoroutine extends SuspendBlock implements TwoArgFunction {
    public final SplashActivityTQC activity;

    public LoadSplashDataCoroutine(SplashActivityTQC splashActivityTQC, Resumable completion) {
        super(2, completion);
        this.activity = splashActivityTQC;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new LoadSplashDataCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSplashDataCoroutine coroutine = (LoadSplashDataCoroutine) create((ScopeContext) obj, (Resumable) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so reportFailure is skipped in that case.
        ResultChecks.throwOnFailure(obj);
        SplashActivityTQC.reportFailure(this.activity);
        return KotlinUnit.INSTANCE;
    }
}
