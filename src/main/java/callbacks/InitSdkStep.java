/*
 * Coroutine body that puts the given action, wrapped in a ResultHolder, into the app singleton's
 * onServersLoaded field and then calls loadServers. It never suspends and returns Unit at once.
 */
package callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;



import holders.ResultHolder;







/**
 * Loads the app's country list and routes its result to the given action.
 */
public final class InitSdkStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public InitSdkStep(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new InitSdkStep(this.action, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // invoke builds a fresh instance for the given continuation and runs its body
        // synchronously.
        InitSdkStep i = (InitSdkStep) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        i.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the singleton is touched.
        ResultKt.throwOnFailure(param);
        SpeedTestAppTQC instance = SpeedTestAppTQC.instance;
        SpeedTestAppTQC instance2 = SpeedTestAppTQC.instance;
        Function0 action = this.action;
        ResultHolder callback = new ResultHolder(action);
        // The callback is installed before loadServers runs, so any completion reported during
        // that call already finds it; a later run overwrites this field, which holds only one
        // callback.
        instance2.onServersLoaded = callback;
        SpeedTestAppTQC.instance.loadServers();
        return Unit.INSTANCE;
    }
}
