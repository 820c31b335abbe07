/*
 * Coroutine body that increments the activity's shared failureCount and schedules navigation when
 * it reaches 2. SplashBarrier and SplashCheckpoint bump the same counter, so the second run of any
 * of the three navigates.
 */
package callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;







public final class SplashGate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;
    public SplashGate(SplashActivityTQC activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new SplashGate(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // invoke makes a fresh instance for the given continuation and runs its body
        // synchronously.
        SplashGate c = (SplashGate) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {

        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the count changes.
        ResultKt.throwOnFailure(param);
        SplashActivityTQC activity = this.activity;
        // With the pre-increment, a count of 1 becomes 2 and navigates, 0 becomes 1 and waits, and
        // any count already at 2 or above navigates again.
        if (++activity.failureCount >= 2) {
            activity.scheduleNavigation();
        }
        return Unit.INSTANCE;
    }
}
