/*
 * Holds the rating dialog's nine views as final fields copied from the constructor, with the five
 * star images kept as separate fields rather than an array.
 */
package app.speedtest.signals;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the rating dialog (RatingDialog).
 */
public final class RatingBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeIcon;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final AppCompatTextView secondaryButton;
    public final AppCompatTextView submitButton;

    /**
     * star1 to star5 are five ImageView arguments in a row, so a caller must pass them in star
     * order; any swap compiles and changes which image counts as which star.
     */
    public RatingBinding(ConstraintLayout root, AppCompatImageView closeIcon, ImageView star1, ImageView star2, ImageView star3,
            ImageView star4, ImageView star5, AppCompatTextView secondaryButton, AppCompatTextView submitButton) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.secondaryButton = secondaryButton;
        this.submitButton = submitButton;
    }
}
