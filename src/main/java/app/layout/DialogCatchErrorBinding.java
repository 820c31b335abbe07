/*
 * Groups the root, icon and two text views of the enable-data-monitor dialog; the constructor only
 * stores the references it is given, in argument order, with no lookup or null check.
 */
package app.layout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the "enable data monitor" dialog (InfoDialog variant 4).
 */
public final class DialogCatchErrorBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView firstItem;
    public final AppCompatTextView lastItem;

    public DialogCatchErrorBinding(ConstraintLayout root, AppCompatImageView iconView, AppCompatTextView firstItem, AppCompatTextView lastItem) {
        this.root = root;
        this.iconView = iconView;
        this.firstItem = firstItem;
        this.lastItem = lastItem;
    }
}
