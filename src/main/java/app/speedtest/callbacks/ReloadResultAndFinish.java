/*
 * Removes the result shown by a ResultActivityTQC from the app-wide cache store, tells local
 * receivers to reload, then closes the activity. The steps run in a fixed order in one
 * non-suspending body: the DAO delete, then a local ACTION_RELOAD_DATA broadcast, then finish().
 */
package app.speedtest.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.ResultActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.database.ResultSpeedTestDao;

public final class ReloadResultAndFinish extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivityTQC activity;

    public ReloadResultAndFinish(ResultActivityTQC resultActivityTQC, Continuation completion) {
        super(2, completion);
        this.activity = resultActivityTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReloadResultAndFinish(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadResultAndFinish coroutine = (ReloadResultAndFinish) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // SpeedTestAppTQC.instance is a static field, so this reads the application object
        // directly; its getCacheStore returns the DAO used for the delete.
        SpeedTestAppTQC speedTestAppTQC = SpeedTestAppTQC.instance;
        ResultSpeedTestDao dao = speedTestAppTQC.getCacheStore();
        int i = ResultActivityTQC.DEFAULT_CODE;
        ResultSpeedTest resultSpeedTest = this.activity.getResultSpeedTest();
        // A null result throws NullPointerException here, before the delete, so nothing is
        // removed, no broadcast is sent and the activity stays open.
        Intrinsics.checkNotNullExpressionValue(resultSpeedTest, "access$getResultSpeedTest(...)");
        dao.delete(resultSpeedTest);
        // Only receivers registered for exactly "ACTION_RELOAD_DATA" through LocalBroadcastManager get
        // this. Both sides must use the same string.
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        // finish is called last, after the broadcast has been handed to LocalBroadcastManager.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
