/*
 * Applies a chosen server from the language dialog as a coroutine body: if the dialog has a
 * presenter, the owning SpeedTestFragment refreshes its results and server info, and then the
 * dialog closes. create copies the dialog and server into a new instance bound to a fresh
 * continuation. invoke builds that instance and runs its body once. The body never suspends and
 * ends with Unit.
 */
package app.speedtest.dialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.speedtest.ui.PhonePermissionCallback;
import app.speedtest.ui.SpeedTestFragment;

import com.zalravex.solution.speed.test.model.ServerTQC;

public final class ApplyServerCoroutine
        extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final LanguageDialog dialog;
    public final ServerTQC server;

    public ApplyServerCoroutine(LanguageDialog dialog,
                                ServerTQC server,
                                Continuation continuation)
    {
        // Arity 2 matches the two invoke arguments, the scope and the continuation.
        super(2, continuation);

        this.dialog = dialog;
        this.server = server;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyServerCoroutine(this.dialog, this.server, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> arg2) {

        ApplyServerCoroutine coroutine =
                (ApplyServerCoroutine) this.create((CoroutineScope) scope,
                (Continuation) arg2
        );

        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows when the resumed result carries a failure, before any UI is touched.
        ResultKt.throwOnFailure(result);

        LanguageDialog dialog = this.dialog;

        PhonePermissionCallback presenter = dialog.presenter;
        if (presenter != null) {
            ServerTQC prevServer = this.server;

            // Throws a NullPointerException if server is null; the fragment calls below are not
            // passed it.
            Intrinsics.checkNotNullParameter(prevServer, "server");

            SpeedTestFragment fragment = presenter.owner;

            fragment.refreshResults(false);
            fragment.updateServerInfo();
        }
        // Runs whether or not a presenter was set, so the dialog closes even when nothing is
        // refreshed.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
