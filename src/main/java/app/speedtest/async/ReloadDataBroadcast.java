/*
 * Runs through invoke, which makes a new instance via create with the supplied continuation and
 * executes invokeSuspend on it, leaving the receiving instance untouched.
 */
package app.speedtest.async;

import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Coroutine body with the same effect as ReloadDataAction: one ACTION_RELOAD_DATA intent sent
 * through LocalBroadcastManager. The body never suspends, so it finishes within a single invocation.
 */
public final class ReloadDataBroadcast extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Application object used only as the Context for looking up the LocalBroadcastManager.
     */
    public final SpeedTestAppTQC speedTest;

    public ReloadDataBroadcast(SpeedTestAppTQC speedTestAppTQC, Continuation completion) {
        super(2, completion);
        this.speedTest = speedTestAppTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only speedTest is carried over; the scope argument obj is not stored.
        return new ReloadDataBroadcast(this.speedTest, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope, or a second that is not a Continuation,
        // throws ClassCastException here.
        ReloadDataBroadcast reloadDataBroadcast = (ReloadDataBroadcast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        reloadDataBroadcast.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result in obj is rethrown here and no intent is sent.
        ResultKt.throwOnFailure(obj);
        // Delivery is queued, so receivers run after this method has returned; whether any
        // receiver matched is not checked.
        LocalBroadcastManager.getInstance(this.speedTest).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        return Unit.INSTANCE;
    }
}
