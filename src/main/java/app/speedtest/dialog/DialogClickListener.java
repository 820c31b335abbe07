package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import app.speedtest.ui.LocationPermissionCallback;

import android.content.Intent;
import android.view.View;


/**
 * One listener serves several PromptDialog buttons, chosen by action. Actions 0 and 1 only
 * dismiss. Any other value also opens Wi-Fi settings.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog owner;

    public DialogClickListener(PromptDialog promptDialog, int i) {
        this.action = i;
        this.owner = promptDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PromptDialog promptDialog = this.owner;
                Intrinsics.checkNotNullParameter(promptDialog, "this$0");
                promptDialog.dismiss();
                return;
            case 1:
                PromptDialog promptDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(promptDialog2, "this$0");
                promptDialog2.dismiss();
                return;
            default:
                PromptDialog promptDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(promptDialog3, "this$0");
                promptDialog3.dismiss();
                // The dialog is dismissed first, whatever happens next. The intent is started only
                // when listener is set. Any non-null listener must be a
                // LocationPermissionCallback, or the cast throws.
                LocationPermissionCallback locationPermissionCallback = (LocationPermissionCallback) promptDialog3.listener;
                if (locationPermissionCallback != null) {
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    locationPermissionCallback.owner.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
