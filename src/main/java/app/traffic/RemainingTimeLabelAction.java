/*
 * Coroutine body that writes the manager's remaining connect time onto the attached connect
 * screen's timer label. It reads the manager's host reference and remainingTime at the moment it
 * runs, formats the duration through ConnectFragment, inserts it into a string resource and sets
 * the text; it never suspends.
 */
package app.traffic;

import app.speedtest.ui.ConnectFragment;

import app.speedtest.signals.FragmentConnectBinding;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import fragments.FragmentRef;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import android.widget.TextView;

public final class RemainingTimeLabelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnUsageManager owner;

    public RemainingTimeLabelAction(VpnUsageManager ctx, Continuation continuation) {
        super(2, continuation);
        this.owner = ctx;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RemainingTimeLabelAction(owner, continuation);
    }

    /**
     * Builds a fresh instance through create and runs its body at once, with Unit as the incoming
     * result value.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RemainingTimeLabelAction) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VpnUsageManager manager = owner;
        FragmentRef fragmentRef = manager.hostRef;
        // Stays null when no fragment is attached, so the label update is simply skipped.
        Unit result = null;
        if (fragmentRef != null) {
            long remaining = manager.remainingTime;
            ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
            FragmentConnectBinding binding = connectFragment.binding;
            // A missing view binding throws UninitializedPropertyAccessException; the throw null
            // after it is never reached.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String string =
                    connectFragment.getString(
                            2131952869, ConnectFragment.formatDuration(connectFragment, remaining));
            ((TextView) binding.timerText).setText(string);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
