package app.speedtest.async;

import O6.CoroutineScope;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import v4.PermissionUtils;

import v6.Continuation;

import w0.LocalBroadcaster;

import w6.CoroutineSingletons;

import x6.SuspendLambda;

import E6.Function2;

import r6.KotlinUnit;

/**
 * Coroutine body with the same effect as ReloadDataAction: one ACTION_RELOAD_DATA intent sent
 * through LocalBroadcaster. The body never suspends, so it finishes within a single invocation.
 */
public final class ReloadDataBroadcast extends SuspendLambda implements Function2 {
    public final SpeedTestAppTQC speedTest;

    public ReloadDataBroadcast(SpeedTestAppTQC speedTestAppTQC, Continuation completion) {
        super(2, completion);
        this.speedTest = speedTestAppTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReloadDataBroadcast(this.speedTest, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation gets its own instance with a new continuation, sharing only the captured
        // app.
        ReloadDataBroadcast reloadDataBroadcast = (ReloadDataBroadcast) create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        reloadDataBroadcast.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(obj);
        LocalBroadcaster.getInstance(this.speedTest).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        return KotlinUnit.INSTANCE;
    }
}
