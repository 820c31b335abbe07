/*
 * Sends clicks from InfoDialog buttons to one handler, and the action code fixed at construction
 * picks the branch. Every branch first dismisses the owner dialog. The default branch then reads
 * the dialog's listener field as a LocationPermissionCallback and, when it is set, starts the
 * system Wi-Fi settings screen from that callback's owner.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import app.speedtest.ui.LocationPermissionCallback;

import android.content.Intent;
import android.view.View;


/**
 * One listener serves several InfoDialog buttons, chosen by action. Actions 0 and 1 only
 * dismiss. Any other value also opens Wi-Fi settings.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final InfoDialog owner;

    public DialogClickListener(InfoDialog infoDialog, int i) {
        this.action = i;
        this.owner = infoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                InfoDialog infoDialog = this.owner;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                infoDialog.dismiss();
                return;
            case 1:
                InfoDialog infoDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(infoDialog2, "this$0");
                infoDialog2.dismiss();
                return;
            default:
                InfoDialog infoDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(infoDialog3, "this$0");
                infoDialog3.dismiss();
                // The cast assumes the listener is a LocationPermissionCallback. When the field is
                // null, the dialog is only dismissed and no settings screen opens.
                LocationPermissionCallback locationPermissionCallback = (LocationPermissionCallback) infoDialog3.listener;
                if (locationPermissionCallback != null) {
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    locationPermissionCallback.owner.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
