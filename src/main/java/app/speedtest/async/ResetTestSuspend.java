/*
 * Coroutine body that calls loadServers on the app once per run; invoke creates a new instance
 * through create and executes it immediately.
 */
package app.speedtest.async;

import kotlinx.coroutines.CoroutineScope;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ResetTestSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeedTestAppTQC speedTest;

    public ResetTestSuspend(SpeedTestAppTQC speedTest, Continuation completion) {
        super(2, completion);
        this.speedTest = speedTest;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run gets its own instance carrying the same app reference and the new continuation.
        return new ResetTestSuspend(this.speedTest, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetTestSuspend resetTestSuspend = (ResetTestSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        resetTestSuspend.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before loadServers is reached.
        ResultKt.throwOnFailure(obj);
        // Called directly, so it runs on the coroutine's current thread and any exception it
        // throws propagates out of invokeSuspend.
        this.speedTest.loadServers();
        return Unit.INSTANCE;
    }
}
