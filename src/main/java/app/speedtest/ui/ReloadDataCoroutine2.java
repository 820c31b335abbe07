/*
 * Finishes a settings action. It closes the settings fragment's loading dialog if one is set, then
 * sends an in-process ACTION_RELOAD_DATA broadcast, which reaches only receivers registered with
 * LocalBroadcastManager for that action.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.LoadingDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadDataCoroutine2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final SettingsFragment fragment;

    public ReloadDataCoroutine2(SettingsFragment settingsFragment, Context context, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReloadDataCoroutine2(this.fragment, this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance and runs its body straight through, since that body never
        // suspends.
        ReloadDataCoroutine2 reloadDataCoroutine = (ReloadDataCoroutine2) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        reloadDataCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The dialog is read from the fragment when the coroutine runs, so the one dismissed is
        // whichever the fragment holds at that moment.
        LoadingDialog loadingDialog = this.fragment.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String action = "ACTION_RELOAD_DATA";
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent(action));
        return Unit.INSTANCE;
    }
}
