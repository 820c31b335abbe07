package callbacks;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import functions.UnitCallback;

import adsdk.AdManager;

import holders.ResultHolder;

import units.KotlinUnit;

import permissions.PermissionUtils;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import x6.SuspendLambda;

import functions.Function2;

/**
 * Initializes AdManager and routes its result to the given action.
 */
public final class InitSdkStep extends SuspendLambda implements Function2 {
    public final UnitCallback action;
    public InitSdkStep(UnitCallback action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new InitSdkStep(this.action, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Ignores the first argument and runs the body on a fresh copy straight away.
        InitSdkStep i = (InitSdkStep) create(p1, (Continuation) p2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        i.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        PermissionUtils.throwOnFailure(param);
        SpeedTestAppTQC instance = SpeedTestAppTQC.instance;
        AdManager instance2 = AdManager.getInstance();
        UnitCallback action = this.action;
        ResultHolder callback = new ResultHolder(action);
        // The callback is assigned before initialize(), so results produced during initialization
        // reach the action.
        instance2.callback = callback;
        AdManager.getInstance().initialize();
        return KotlinUnit.INSTANCE;
    }
}
