/*
 * Runs as a coroutine body that saves the ResultFragment's current speed-test result into the app
 * cache and then tells local listeners to reload. The body has no suspension points, so a single
 * call to invokeSuspend does all the work. create and invoke only build a fresh copy bound to a
 * new continuation before running it.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;


public final class ReloadDataCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final ResultFragment viewModel;

    public ReloadDataCoroutine(ResultFragment resultFragment, Context context, Continuation continuation) {
        // Arity 2 matches the two parameters, scope and continuation, of the Function2 this class
        // implements.
        super(2, continuation);
        this.viewModel = resultFragment;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same fragment and context and differs only in its continuation.
        return new ReloadDataCoroutine(this.viewModel, this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> continuation) {
        ReloadDataCoroutine coroutine = (ReloadDataCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any cache write.
        ResultKt.throwOnFailure(obj);
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        SpeedTestAppTQC.instance.getCacheStore().insert(this.viewModel.getResultSpeedTest());
        // The broadcast is sent only after insert has returned, and it goes through
        // LocalBroadcastManager, so it stays inside this app's process.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        return Unit.INSTANCE;
    }
}
