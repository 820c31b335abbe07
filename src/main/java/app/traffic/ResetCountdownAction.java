package app.traffic;

import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.DisconnectedTextUpdater;

import functions.Function2;

import coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;

import x6.SuspendLambda;

import core.KotlinUnit;

import continuation.KotlinContinuation;

import intrinsics.SuspensionState;

import fragments.FragmentRef;

import v4.PermissionUtils;

/**
 * Coroutine body that hands the owner's reset countdown to the connect screen's disconnected-text
 * updater. It does nothing when no fragment is attached.
 */
public final class ResetCountdownAction extends SuspendLambda implements Function2 {
    public final VpnUsageManager owner;

    public ResetCountdownAction(VpnUsageManager vpnUsageManager, KotlinContinuation continuation) {
        this.owner = vpnUsageManager;
        super(2, continuation);
    }

    @Override
    public final KotlinContinuation create(Object value, KotlinContinuation continuation) {
        // The incoming value is ignored. Only the owner carries over into the new instance.
        return new ResetCountdownAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetCountdownAction) create((CoroutineScope) scope, (KotlinContinuation) continuation))
                .invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinUnit result;
        SuspensionState suspended = SuspensionState.COROUTINE_SUSPENDED;
        PermissionUtils.rethrowFailure(obj);
        VpnUsageManager vpnUsageManager = this.owner;
        FragmentRef fragmentRef = vpnUsageManager.hostRef;
        if (fragmentRef != null) {
            // Snapshot taken here. The updater gets this value, not later changes to the field.
            long resetCountdown = vpnUsageManager.resetCountdown;
            ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
            // Returns right after launching, without waiting for the text update to run.
            CoroutineLauncher.launch(
                    connectFragment.mainScope,
                    null,
                    new DisconnectedTextUpdater(connectFragment, resetCountdown, null),
                    3);
            result = KotlinUnit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
