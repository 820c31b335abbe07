package app.speedtest.ui;

import base.KotlinUnit;
import continuation.Continuation;
import x6.SuspendLambda;
import functions.Function2;
import intrinsics.SuspendState;
import app.util.AppUtils;
import scope.CoroutineLauncher;
import scope.CoroutineScope;
import server.ServerEntry;
import v4.PermissionUtils;

/**
 * Pings the server host. On success, it launches SpeedTextUpdater with the ping time.
 */
public final class ConnectionSpeedLauncher extends SuspendLambda implements Function2 {
    public final ServerEntry result;

    public final ConnectFragment viewModel;

    public ConnectionSpeedLauncher(ServerEntry result, ConnectFragment viewModel, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new ConnectionSpeedLauncher(this.result, this.viewModel, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConnectionSpeedLauncher launcher = (ConnectionSpeedLauncher) this.create((CoroutineScope) scope, (Continuation) continuation);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(result);
        long ping = AppUtils.ping(this.result.host);
        // A result of -1 launches nothing and leaves the text as it was.
        if (ping != -1L) {
            ConnectFragment viewModel = this.viewModel;
            // The ping runs in this coroutine. The text update runs as a separate coroutine in the
            // fragment's scope.
            CoroutineLauncher.launch(viewModel.scope, null, new SpeedTextUpdater(viewModel, this.result, ping, null), 3);
        }

        return KotlinUnit.INSTANCE;
    }
}
