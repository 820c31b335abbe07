/*
 * Coroutine body that pings the host of a ServerEntry and, when a ping comes back, launches
 * SpeedTextUpdater on ConnectFragment's mainScope to show the entry's speed with that ping time.
 * The ping runs wherever this body runs; only the text update goes to mainScope.
 */
package app.speedtest.ui;

import app.util.AppUtils;
import kotlinx.coroutines.CoroutineScope;
import model.ServerEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConnectionSpeedLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerEntry result;

    public final ConnectFragment viewModel;

    public ConnectionSpeedLauncher(ServerEntry result, ConnectFragment viewModel, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new copy holding the same entry and fragment, bound to the given
        // continuation.
        return (Continuation)(new ConnectionSpeedLauncher(this.result, this.viewModel, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the copy's body right away and returns Unit, not a value from the body.
        ConnectionSpeedLauncher launcher = (ConnectionSpeedLauncher) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        long ping = AppUtils.ping(this.result.host);
        // A ping of -1 leaves the text untouched; any other value, 0 included, is shown.
        if (ping != -1L) {
            ConnectFragment viewModel = this.viewModel;
            BuildersKt.launch(viewModel.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpeedTextUpdater(viewModel, this.result, ping, null));
        }

        return Unit.INSTANCE;
    }
}
