package app.speedtest;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import ads.AdManager;
import broadcast.LocalBroadcastManager;
import continuations.Continuation;
import core.KotlinUnit;
import coroutines.CoroutineScope;
import functions.Function2;
import x6.SuspendLambda;
import suspension.CoroutineSingletons;
import v4.PermissionUtils;

/**
 * Coroutine body that sends a local "ACTION_RELOAD_DATA" broadcast.
 */
public final class SendReloadBroadcastCoroutine extends SuspendLambda implements Function2 {
    public SendReloadBroadcastCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always passes arity 2, whatever arity this instance was built with.
        return new SendReloadBroadcastCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendReloadBroadcastCoroutine sendReloadBroadcastCoroutine = (SendReloadBroadcastCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        sendReloadBroadcastCoroutine.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(obj);
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        // Receivers must register for exactly this action string to get the reload signal.
        LocalBroadcastManager.getInstance(AdManager.getAppDatabase()).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        return KotlinUnit.INSTANCE;
    }
}
