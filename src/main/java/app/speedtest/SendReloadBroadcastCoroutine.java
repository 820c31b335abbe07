/*
 * Sends a local broadcast with action ACTION_RELOAD_DATA through LocalBroadcastManager. It reaches
 * only receivers registered with LocalBroadcastManager in this app's process.
 */
package app.speedtest;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SendReloadBroadcastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public SendReloadBroadcastCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create always passes arity 2 to the constructor, whatever value the first instance
        // received.
        return new SendReloadBroadcastCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body at once on the calling thread and returns Unit.
        SendReloadBroadcastCoroutine sendReloadBroadcastCoroutine = (SendReloadBroadcastCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        sendReloadBroadcastCoroutine.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        // sendBroadcast only queues the intent, and matching receivers run later on the main
        // thread. Its boolean result is ignored.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        return Unit.INSTANCE;
    }
}
