/*
 * Coroutine body that hands the manager's reset countdown to the attached connect screen. It
 * snapshots resetCountdown when it runs and launches a DisconnectedTextUpdater on the fragment's
 * main scope with that value, so the text reflects the countdown at launch time rather than any
 * later change. When no fragment is attached nothing is launched and null is returned.
 */
package app.traffic;

import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.DisconnectedTextUpdater;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import fragments.FragmentRef;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResetCountdownAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnUsageManager owner;

    public ResetCountdownAction(VpnUsageManager vpnUsageManager, Continuation continuation) {
        super(2, continuation);
        this.owner = vpnUsageManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetCountdownAction(this.owner, continuation);
    }

    /**
     * Creates a new instance bound to the same manager and runs its body immediately with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetCountdownAction) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VpnUsageManager vpnUsageManager = this.owner;
        FragmentRef fragmentRef = vpnUsageManager.hostRef;
        if (fragmentRef != null) {
            long resetCountdown = vpnUsageManager.resetCountdown;
            ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
            // Launching, instead of updating inline, runs the text change in the fragment's own
            // coroutine scope and context, whichever thread called this body.
            BuildersKt.launch(
                    connectFragment.mainScope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new DisconnectedTextUpdater(connectFragment, resetCountdown, null));
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
