/*
 * Carries the root, the icon and the two text views of the Wi-Fi prompt dialog, the same four-view
 * shape as the data-monitor holder, each reference stored unchanged from the constructor
 * arguments.
 */
package app.layout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the Wi-Fi prompt dialog (InfoDialog variant 2).
 */
public final class LanguageBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView firstItem;
    public final AppCompatTextView lastItem;

    public LanguageBinding(ConstraintLayout root, AppCompatImageView iconView, AppCompatTextView firstItem, AppCompatTextView lastItem) {
        this.root = root;
        this.iconView = iconView;
        this.firstItem = firstItem;
        this.lastItem = lastItem;
    }
}
