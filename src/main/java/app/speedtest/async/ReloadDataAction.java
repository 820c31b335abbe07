/*
 * invoke builds a fresh instance bound to the given continuation through create and runs its body
 * once, returning Unit.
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
 * Coroutine body that sends an ACTION_RELOAD_DATA intent through the app's LocalBroadcastManager. Only
 * receivers registered with that broadcaster for this action get it.
 */
public final class ReloadDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Serves as the Context handed to LocalBroadcastManager.getInstance.
     */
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
        // The arguments must be a CoroutineScope and a Continuation, or the casts throw
        // ClassCastException.
        ReloadDataAction reloadDataAction = (ReloadDataAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        reloadDataAction.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception held by obj if it is a failed result, so the broadcast is
        // skipped.
        ResultKt.throwOnFailure(obj);
        // LocalBroadcastManager.sendBroadcast queues delivery to matching receivers instead of
        // calling them here, and its boolean result, whether any receiver matched, is ignored.
        LocalBroadcastManager.getInstance(this.speedTest).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        return Unit.INSTANCE;
    }
}
