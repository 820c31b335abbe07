/*
 * Finishes the server dialog. When a presenter is attached, its owning SpeedTestFragment reloads
 * its results and server info, and the dialog is then dismissed. The body runs in one pass with no
 * suspension; PickRandomServerCoroutine launches it as its final step.
 */
package app.speedtest.dialog;

import kotlin.ResultKt;

import app.speedtest.ui.PhonePermissionCallback;
import app.speedtest.ui.SpeedTestFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Refreshes the owning screen, if any, and closes the dialog. */
public final class DismissDialogCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LanguageDialog dialog;

    public DismissDialogCoroutine(LanguageDialog languageDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = languageDialog;
    }

    /**
     * Copies only the dialog reference into a fresh instance.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissDialogCoroutine(this.dialog, continuation);
    }

    /**
     * Runs the body immediately on a new instance and returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dismissDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Without a presenter the screen is not refreshed, but the dialog is still dismissed.
        PhonePermissionCallback phonePermissionCallback = this.dialog.presenter;
        if (phonePermissionCallback != null) {
            SpeedTestFragment speedTestFragment = phonePermissionCallback.owner;
            // refreshResults(false) runs before updateServerInfo, and both finish before the
            // dialog closes.
            speedTestFragment.refreshResults(false);
            speedTestFragment.updateServerInfo();
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
