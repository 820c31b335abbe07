/*
 * Coroutine body that increments the activity's failureCount and schedules navigation once it
 * reaches 2. SplashCheckpoint and SplashGate run the same body on the same counter, so any two
 * runs among the three trigger navigation.
 */
package callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;







public final class SplashBarrier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;
    public SplashBarrier(SplashActivityTQC activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new SplashBarrier(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // invoke builds a fresh instance for the given continuation and runs its body
        // synchronously.
        SplashBarrier e = (SplashBarrier) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        e.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the counter changes.
        ResultKt.throwOnFailure(param);
        SplashActivityTQC activity = this.activity;
        // The pre-increment tests the new count: 0 to 1 does nothing, 1 to 2 navigates, and a
        // third run, 2 to 3, navigates again because the test is >= 2.
        if (++activity.failureCount >= 2) {
            activity.scheduleNavigation();
        }
        return Unit.INSTANCE;
    }
}
