/*
 * Routes clicks in a LanguageDialog to one of four actions fixed by the variant: clearing the
 * search field, opening the server-language popup below the language selector, starting a
 * background pick of a random server, or closing the dialog. Each action reads the shared state it
 * needs, the binding or the lazy popup, from the host dialog.
 */
package app.speedtest.dialog;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.speedtest.signals.DialogBinding;

public final class PopupClickListener implements View.OnClickListener {

    public final int variant;
    public final LanguageDialog host;

    public PopupClickListener(LanguageDialog host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch(variant) {

            case 0: {
                LanguageDialog dialog = this.host;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // binding must be set before a click arrives; otherwise
                // UninitializedPropertyAccessException is thrown.
                DialogBinding binding = dialog.binding;
                if(binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding.etSearch).setText("");
                return;
            }
            case 1: {
                LanguageDialog dialog = this.host;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                Lazy popupLazy = dialog.requestManager;

                // Skips showing when the popup is already up, so repeated taps do not issue a
                // second showAsDropDown.
                if(!((PopupWindow) popupLazy.getValue()).isShowing()) {

                    // The lazy returns the same popup as the check above, creating it on first
                    // access.
                    PopupWindow popup = (PopupWindow) popupLazy.getValue();

                    DialogBinding binding = dialog.binding;
                    if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Anchors the popup to languageSelectLayout with x and y offsets of 100 and 20
                    // pixels and the given gravity flags.
                    popup.showAsDropDown((LinearLayout) binding.languageSelectLayout, 100, 20, 8388693);
                }
                return;
            }
            case 2: {
                LanguageDialog dialog = this.host;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // Runs PickRandomServerCoroutine on the IO dispatcher in a scope made per click
                // and not stored, so the click handler returns at once.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PickRandomServerCoroutine(dialog, null));
                return;
            }

            // Any variant other than 0, 1 or 2 closes the dialog.
            default: {
                LanguageDialog dialog = this.host;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                dialog.dismiss();
                return;
            }
        }
    }
}
