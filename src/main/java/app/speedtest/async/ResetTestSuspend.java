package app.speedtest.async;

import O6.CoroutineScope;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import r6.KotlinUnit;

import v4.PermissionUtils;

import v6.Continuation;

import w6.CoroutineSingletons;

import x6.SuspendLambda;

import E6.Function2;

/**
 * Coroutine body that reloads the app's server list. It has no suspension point, so one call to
 * invokeSuspend always runs it to completion.
 */
public final class ResetTestSuspend extends SuspendLambda implements Function2 {
    public final SpeedTestAppTQC speedTest;

    public ResetTestSuspend(SpeedTestAppTQC speedTest, Continuation completion) {
        super(2, completion);
        this.speedTest = speedTest;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ResetTestSuspend(this.speedTest, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a fresh copy bound to the same app, and returns Unit whatever the
        // body returns.
        ResetTestSuspend resetTestSuspend = (ResetTestSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        resetTestSuspend.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(obj);
        this.speedTest.loadServers();
        return KotlinUnit.INSTANCE;
    }
}
