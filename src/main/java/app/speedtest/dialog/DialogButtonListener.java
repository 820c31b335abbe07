/*
 * Handles taps on the two-button InfoDialog layout; the variant chosen at construction decides
 * what a tap does.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int variant;
    public final InfoDialog dialog;

    public DialogButtonListener(InfoDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 only dismisses; any other value dismisses and then calls the dialog's
        // ConfirmListener.
        switch(variant) {
            case 0:{
                BaseDialog dialog = this.dialog;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            default: {
                InfoDialog dialog = this.dialog;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();

                // listener is cast to ConfirmListener, so any other type throws
                // ClassCastException; a null listener skips the callback.
                ConfirmListener confirmListener = (ConfirmListener) dialog.listener;
                if(confirmListener != null) confirmListener.onConfirm();
            }
        }
    }
}
