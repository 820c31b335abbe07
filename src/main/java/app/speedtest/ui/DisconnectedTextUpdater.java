package app.speedtest.ui;

import android.widget.TextView;

import base.KotlinUnit;
import checks.KotlinChecks;
import continuation.Continuation;
import x6.SuspendLambda;
import app.speedtest.signals.FragmentConnectBinding;
import functions.Function2;
import intrinsics.SuspendState;
import scope.CoroutineScope;
import v4.PermissionUtils;
import app.traffic.ConnectionState;

/**
 * Shows a formatted duration in durationText, but only while the stats model is Disconnected.
 */
public final class DisconnectedTextUpdater extends SuspendLambda implements Function2 {
    public final ConnectFragment fragment;
    public final long value;

    public DisconnectedTextUpdater(ConnectFragment fragment, long value, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new DisconnectedTextUpdater(this.fragment, this.value, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DisconnectedTextUpdater updater = (DisconnectedTextUpdater) this.create((CoroutineScope) scope, (Continuation) continuation);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(result);
        ConnectFragment fragment = this.fragment;
        // Any other state leaves the text unchanged, and binding is checked only in the
        // Disconnected case.
        if (fragment.getStatsModel().state == ConnectionState.Disconnected) {
            FragmentConnectBinding binding = fragment.binding;
            if (binding == null) {
                KotlinChecks.throwUninitializedProperty("binding");
                throw null;
            }
            // value goes through ConnectFragment.formatDuration before it is put into the string
            // resource.
            String text = fragment.getString(2131952447, ConnectFragment.formatDuration(fragment, this.value));
            TextView textView = (TextView) binding.durationText;
            textView.setText(text);
        }

        return KotlinUnit.INSTANCE;
    }
}
