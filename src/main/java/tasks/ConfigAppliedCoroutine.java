/*
 * Starts the server-list load as a coroutine body that takes two arguments. invoke builds a fresh
 * instance through create, then runs invokeSuspend with Unit, which hands the work to
 * ServerLoadCoroutine with the same app.
 */
package tasks;

import app.speedtest.async.ServerLoadCoroutine;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs once the remote-config values are applied: loads the VPN server list, which includes the
 * built-in list (listServerVip), and so resumes the waiting splash.
 */
public final class ConfigAppliedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeedTestAppTQC app;

    public ConfigAppliedCoroutine(SpeedTestAppTQC speedTestAppTQC, Continuation completion) {
        // The arity 2 matches the two arguments of Function2.
        super(2, completion);
        this.app = speedTestAppTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ConfigAppliedCoroutine(this.app, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfigAppliedCoroutine configAppliedCoroutine = (ConfigAppliedCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, so invoke returns Unit in every case.
        configAppliedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value is a failed Result.
        ResultKt.throwOnFailure(obj);
        // ServerLoadCoroutine gets a null completion, and its result becomes this call's result.
        return new ServerLoadCoroutine(this.app, null).invokeSuspend(Unit.INSTANCE);
    }
}
