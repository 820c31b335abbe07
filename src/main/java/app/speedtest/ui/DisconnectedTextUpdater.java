/*
 * Coroutine body that shows an elapsed duration in ConnectFragment's durationText, but only while
 * the stats model reports Disconnected. The value is turned into text by
 * ConnectFragment.formatDuration and placed into a string resource.
 */
package app.speedtest.ui;

import android.widget.TextView;

import app.speedtest.signals.FragmentConnectBinding;
import kotlinx.coroutines.CoroutineScope;
import app.traffic.ConnectionState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DisconnectedTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectFragment fragment;
    /**
     * Raw duration handed to formatDuration, which decides how it is read.
     */
    public final long value;

    public DisconnectedTextUpdater(ConnectFragment fragment, long value, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies fragment and value into a new instance for the given continuation.
        return (Continuation)(new DisconnectedTextUpdater(this.fragment, this.value, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the copy at once and returns Unit.
        DisconnectedTextUpdater updater = (DisconnectedTextUpdater) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ConnectFragment fragment = this.fragment;
        // In any other state nothing is written, and a missing binding goes unnoticed, since
        // binding is checked only inside this branch.
        if (fragment.getStatsModel().state == ConnectionState.Disconnected) {
            FragmentConnectBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String text = fragment.getString(2131952447, ConnectFragment.formatDuration(fragment, this.value));
            TextView textView = (TextView) binding.durationText;
            textView.setText(text);
        }

        return Unit.INSTANCE;
    }
}
