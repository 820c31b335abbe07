/*
 * Stores the root and the single action button of the one-action explainer dialog exactly as
 * passed in; no views are looked up here.
 */
package app.layout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the one-action explainer dialog (InfoDialog variant 3).
 */
public final class SingleTextBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView actionButton;

    public SingleTextBinding(ConstraintLayout root, AppCompatTextView actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }
}
