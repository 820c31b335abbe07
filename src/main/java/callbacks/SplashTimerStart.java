/*
 * Coroutine body, launched from NativeAdLoadCallback.onLoaded on the activity's main scope, that
 * creates an AppCountDownTimer for the activity, starts it, and stores the value start() returns
 * in the activity's countDownTimer field.
 */
package callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import app.speedtest.dialog.AppCountDownTimer;







public final class SplashTimerStart extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;
    public SplashTimerStart(SplashActivityTQC activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new SplashTimerStart(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // invoke builds a fresh instance for the given continuation and runs its body
        // synchronously.
        SplashTimerStart c = (SplashTimerStart) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {

        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any timer is created.
        ResultKt.throwOnFailure(param);
        SplashActivityTQC activity = this.activity;
        // Each run creates a new timer and overwrites the stored reference with it.
        activity.countDownTimer = new AppCountDownTimer(activity).start();
        return Unit.INSTANCE;
    }
}
