/*
 * Cancel listener shared by two dialogs: kind 0 calls resetUi on a CountdownDialog's presenter
 * fragment, and any other kind reports onConfirm to an InfoDialog's listener.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;


import ref.FragmentRef;
import app.speedtest.ui.SpeedTestFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final BaseDialog owner;

    public DialogCancelListener(BaseDialog baseDialog, int i) {
        this.kind = i;
        this.owner = baseDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Owner fields are read at cancel time, so a presenter or listener set after construction
        // is used; when either is null, cancelling does nothing more.
        switch (this.kind) {
            case 0:
                CountdownDialog countdownDialog = (CountdownDialog) this.owner;
                Intrinsics.checkNotNullParameter(countdownDialog, "this$0");
                FragmentRef fragmentRef = countdownDialog.presenter;
                if (fragmentRef != null) {
                    ((SpeedTestFragment) fragmentRef.fragment).resetUi();
                    return;
                }
                return;
            default:
                InfoDialog infoDialog = (InfoDialog) this.owner;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                DialogCallback dialogCallback = (DialogCallback) infoDialog.listener;
                if (dialogCallback == null) {
                    return;
                }
                dialogCallback.onConfirm();
                return;
        }
    }
}
