/*
 * Coroutine body that adds one to the activity's failureCount and schedules navigation once it
 * reaches 2. It shares that counter with SplashBarrier and SplashGate, so a run of any one of them
 * counts toward the same total.
 */
package callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;







public final class SplashCheckpoint extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;
    public SplashCheckpoint(SplashActivityTQC activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new SplashCheckpoint(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // invoke creates a new instance tied to the given continuation and runs its body right
        // away.
        SplashCheckpoint c = (SplashCheckpoint) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the count is touched.
        ResultKt.throwOnFailure(param);
        SplashActivityTQC activity = this.activity;
        // The count is compared after increment: the first run leaves 1 and does nothing, the
        // second reaches 2 and navigates, and every later run navigates again.
        if (++activity.failureCount >= 2) {
            activity.scheduleNavigation();
        }
        return Unit.INSTANCE;
    }
}
