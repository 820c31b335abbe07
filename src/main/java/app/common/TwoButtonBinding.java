/*
 * Holds the root and the two action buttons of the two-button confirm dialog, exactly as handed to
 * the constructor; nothing is looked up or checked here, so callers must supply the views.
 */
package app.common;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the two-button confirm dialog (InfoDialog variant 1).
 */
public final class TwoButtonBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView positiveButton;
    public final AppCompatTextView negativeButton;

    public TwoButtonBinding(ConstraintLayout root, AppCompatTextView positiveButton, AppCompatTextView negativeButton) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
