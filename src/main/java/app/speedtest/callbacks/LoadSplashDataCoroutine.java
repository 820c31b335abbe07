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
 * Suspend block launched by SplashInitTask type 1 once the consent flow calls back. It only calls
 * finishWhenReady on the activity and finishes without suspending.
 */
public final class LoadSplashDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;

    public LoadSplashDataCoroutine(SplashActivityTQC splashActivityTQC, Continuation completion) {
        super(2, completion);
        this.activity = splashActivityTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadSplashDataCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSplashDataCoroutine coroutine = (LoadSplashDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so finishWhenReady is skipped in that case.
        ResultKt.throwOnFailure(obj);
        SplashActivityTQC.finishWhenReady(this.activity);
        return Unit.INSTANCE;
    }
}
