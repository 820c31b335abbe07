/*
 * Holds the speedometer dial's thirteen views as final fields copied from constructor arguments:
 * the root, a needle image, nine scale labels indexed 0 to 8, and unit and speed texts.
 */
package app.speedtest.signals;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the speedometer dial (layout_speedometer): the needle, the nine scale labels,
 * the unit and the speed text.
 */
public final class SpeedometerBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView needleImage;
    public final AppCompatTextView scaleLabel0;
    public final AppCompatTextView scaleLabel1;
    public final AppCompatTextView scaleLabel2;
    public final AppCompatTextView scaleLabel3;
    public final AppCompatTextView scaleLabel4;
    public final AppCompatTextView scaleLabel5;
    public final AppCompatTextView scaleLabel6;
    public final AppCompatTextView scaleLabel7;
    public final AppCompatTextView scaleLabel8;
    public final AppCompatTextView unitText;
    public final AppCompatTextView speedText;

    /**
     * The scale labels are not taken in index order. The third argument is scaleLabel0, the fourth
     * is scaleLabel8, then 2 to 6, the tenth is scaleLabel1 and the eleventh is scaleLabel7. Each
     * is assigned to the field of its name, so callers must follow this order. Passing labels 0 to
     * 8 in sequence would leave 2 to 6 right but put label 1's view in scaleLabel8, label 7's in
     * scaleLabel1 and label 8's in scaleLabel7.
     */
    public SpeedometerBinding(ConstraintLayout root, AppCompatImageView needleImage, AppCompatTextView scaleLabel0,
                              AppCompatTextView scaleLabel8, AppCompatTextView scaleLabel2, AppCompatTextView scaleLabel3,
                              AppCompatTextView scaleLabel4, AppCompatTextView scaleLabel5, AppCompatTextView scaleLabel6,
                              AppCompatTextView scaleLabel1, AppCompatTextView scaleLabel7, AppCompatTextView unitText,
                              AppCompatTextView speedText) {
        this.root = root;
        this.needleImage = needleImage;
        this.scaleLabel0 = scaleLabel0;
        this.scaleLabel1 = scaleLabel1;
        this.scaleLabel2 = scaleLabel2;
        this.scaleLabel3 = scaleLabel3;
        this.scaleLabel4 = scaleLabel4;
        this.scaleLabel5 = scaleLabel5;
        this.scaleLabel6 = scaleLabel6;
        this.scaleLabel7 = scaleLabel7;
        this.scaleLabel8 = scaleLabel8;
        this.unitText = unitText;
        this.speedText = speedText;
    }
}
