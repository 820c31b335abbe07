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
 * Coroutine body that sends an ACTION_RELOAD_DATA intent through the app's LocalBroadcaster. Only
 * receivers registered with that broadcaster for this action get it.
 */
public final class ReloadDataAction extends SuspendLambda implements Function2 {
    public final SpeedTestAppTQC speedTest;

    public ReloadDataAction(SpeedTestAppTQC speedTestAppTQC, Continuation completion) {
        super(2, completion);
        this.speedTest = speedTestAppTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReloadDataAction(this.speedTest, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is created per invocation, bound to the same app, and Unit is always
        // returned.
        ReloadDataAction reloadDataAction = (ReloadDataAction) create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        reloadDataAction.invokeSuspend(kotlinUnit);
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
