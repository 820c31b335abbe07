package app.speedtest.dialog;

import app.speedtest.ui.PhonePermissionCallback;
import app.speedtest.ui.SpeedTestFragment;

import com.zalravex.solution.speed.test.model.ServerTQC;

/**
 * Finishes in one step without suspending. It refreshes the SpeedTestFragment through the dialog's
 * presenter, then always dismisses the dialog, even when presenter is null.
 */
public final class ApplyServerCoroutine
        extends x6.h_2
        implements E6.p_2
{
    public final LanguageDialog dialog;
    public final ServerTQC server;

    public ApplyServerCoroutine(LanguageDialog dialog,
                                ServerTQC server,
                                v6.d_2 continuation)
    {
        super(2, continuation);

        this.dialog = dialog;
        this.server = server;
    }

    @Override
    public final v6.d_2 create(Object value, v6.d_2 continuation) {
        return new ApplyServerCoroutine(this.dialog, this.server, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object arg2) {

        // Each invoke creates a fresh instance through create, so every run gets its own
        // continuation.
        ApplyServerCoroutine coroutine =
                (ApplyServerCoroutine) this.create((O6.y_2) scope,
                (v6.d_2) arg2
        );

        r6.k_2 unit = r6.k_2.a;
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        w6.a_2 state = w6.a_2.COROUTINE_SUSPENDED;

        v4.b.w(result);

        LanguageDialog dialog = this.dialog;

        PhonePermissionCallback presenter = dialog.presenter;
        if (presenter != null) {
            ServerTQC prevServer = this.server;

            F6.i_2.f(prevServer, "server");

            SpeedTestFragment fragment = presenter.owner;

            // Results are refreshed before the server info is updated.
            fragment.refreshResults(false);
            fragment.updateServerInfo();
        }
        dialog.dismiss();
        return r6.k_2.a;
    }
}
