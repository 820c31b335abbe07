/*
 * Saves a chosen server as the app's best server, then hands off to ApplyServerCoroutine on the
 * main thread. The server object is serialized with Gson and parsed back into a map before being
 * stored in the shared config. The work runs in one pass of invokeSuspend with no suspension
 * point. The follow-up coroutine is started in its own main-dispatcher scope, so it is not a child
 * of the caller.
 */
package app.speedtest.dialog;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.ServerTQC;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores the chosen server in the app config, then continues with {@link ApplyServerCoroutine}. */
public final class ApplyServerCoroutine2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ServerTQC server;
    public final LanguageDialog dialog;

    public ApplyServerCoroutine2(LanguageDialog languageDialog, ServerTQC serverTQC, Continuation continuation) {
        super(2, continuation);
        this.server = serverTQC;
        this.dialog = languageDialog;
    }

    /**
     * Copies the captured dialog and server into a fresh instance; the scope argument is not used.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ServerTQC serverTQC = this.server;
        return new ApplyServerCoroutine2(this.dialog, serverTQC, continuation);
    }

    /**
     * Creates a fresh instance and runs its body at once; because invokeSuspend never suspends,
     * the call always returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        ApplyServerCoroutine2 applyServerCoroutine2 = (ApplyServerCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyServerCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any config is written.
        ResultKt.throwOnFailure(obj);
        SpeedTestAppTQC speedTestAppTQC = SpeedTestAppTQC.instance;
        // The round trip through JSON turns the server's fields into a key-value map, the shape
        // that bestServer holds.
        SpeedTestAppTQC.instance.speedTestResult.getConfig().bestServer = AppUtils.parseJsonToMap(new Gson().toJson(this.server));
        CoroutineScope createScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // The new scope gets its own Job, so cancelling the caller's scope does not stop
        // ApplyServerCoroutine.
        BuildersKt.launch(createScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyServerCoroutine(this.dialog, this.server, null));
        return Unit.INSTANCE;
    }
}
