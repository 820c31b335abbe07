package views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a server row (item_server); the root is both the background and the click target.
 */
public final class Bundle2 {
    public final ConstraintLayout backgroundLayout;
    public final ConstraintLayout clickLayout;
    public final ImageView checkIcon;
    public final TextView nameText;
    public final TextView sponsorText;

    public Bundle2(ConstraintLayout backgroundLayout, ConstraintLayout clickLayout, ImageView checkIcon, TextView nameText, TextView sponsorText) {
        this.backgroundLayout = backgroundLayout;
        this.clickLayout = clickLayout;
        this.checkIcon = checkIcon;
        this.nameText = nameText;
        this.sponsorText = sponsorText;
    }
}
