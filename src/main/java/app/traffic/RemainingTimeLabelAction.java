package app.traffic;

import app.speedtest.ui.ConnectFragment;

import app.speedtest.signals.FragmentConnectBinding;

import functions.Function2;

import coroutines.CoroutineScope;

import x6.SuspendLambda;

import core.KotlinUnit;

import continuation.KotlinContinuation;

import intrinsics.SuspensionState;

import fragments.FragmentRef;

import checks.KotlinChecks;

import v4.PermissionUtils;

import android.widget.TextView;

/**
 * Coroutine body that writes the owner's remaining time into the connect screen's timer label.
 * With no host attached, it does nothing and returns null.
 */
public final class RemainingTimeLabelAction extends SuspendLambda implements Function2 {
    public final VpnUsageManager owner;

    public RemainingTimeLabelAction(VpnUsageManager ctx, KotlinContinuation continuation) {
        this.owner = ctx;
        super(2, continuation);
    }

    @Override
    public final KotlinContinuation create(Object object, KotlinContinuation continuation) {
        return new RemainingTimeLabelAction(owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RemainingTimeLabelAction) create((CoroutineScope) p1, (KotlinContinuation) p2))
                .invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspensionState suspended = SuspensionState.COROUTINE_SUSPENDED;
        PermissionUtils.rethrowFailure(obj);
        VpnUsageManager manager = owner;
        FragmentRef fragmentRef = manager.hostRef;
        KotlinUnit result = null;
        if (fragmentRef != null) {
            // Read once, so the label shows a single snapshot even if the countdown changes it
            // meanwhile.
            long remaining = manager.remainingTime;
            ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
            FragmentConnectBinding binding = connectFragment.binding;
            // A missing binding means the fragment has no view. If throwUninitialized ever
            // returned, throw null would still end this path with a NullPointerException.
            if (binding == null) {
                KotlinChecks.throwUninitialized("binding");
                throw null;
            }
            // The string resource takes the formatted duration as its only format argument.
            String string =
                    connectFragment.getString(
                            2131952869, ConnectFragment.formatDuration(connectFragment, remaining));
            ((TextView) binding.timerText).setText(string);
            result = KotlinUnit.INSTANCE;
        }
        // Returns without suspending: Unit after the label is written, null when no fragment is
        // attached.
        return result;
    }
}
