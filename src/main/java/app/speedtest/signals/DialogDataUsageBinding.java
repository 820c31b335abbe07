/*
 * Holds fourteen views of the data warning and limit dialog as final fields that the constructor
 * copies from its arguments, with no lookup or null check. Apart from the root, the two action
 * buttons and a divider view, the fields come in warning and limit pairs: a switch, a label, a
 * value text, a first control and a second control.
 */
package app.speedtest.signals;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the data warning and limit dialog (DataUsageDialog). The constructor takes
 * them in the order of their ids.
 */
public final class DialogDataUsageBinding {

    public final ConstraintLayout root;

    /**
     * Closes without saving.
     */
    public final Button firstActionButton;

    public final ImageView limitFirstControl;

    public final ImageView warningFirstControl;

    /**
     * Saves and closes.
     */
    public final Button secondActionButton;

    public final ImageView limitSecondControl;

    public final ImageView warningSecondControl;

    public final TextView limitValueText;

    public final TextView warningValueText;

    public final View lineView;

    public final Switch limitSwitch;

    public final Switch warningSwitch;

    public final TextView limitLabel;

    public final TextView warningLabel;

    /**
     * Limit and warning arguments of the same type are interleaved (limitFirstControl before
     * warningFirstControl, limitValueText before warningValueText, limitSwitch before
     * warningSwitch). Swapping a pair compiles but stores the limit view in the warning field, so
     * keep each limit argument ahead of its warning twin.
     */
    public DialogDataUsageBinding(
            ConstraintLayout root,
            Button firstActionButton,
            ImageView limitFirstControl,
            ImageView warningFirstControl,
            Button secondActionButton,
            ImageView limitSecondControl,
            ImageView warningSecondControl,
            TextView limitValueText,
            TextView warningValueText,
            View lineView,
            Switch limitSwitch,
            Switch warningSwitch,
            TextView limitLabel,
            TextView warningLabel
    ) {
        this.root = root;
        this.firstActionButton = firstActionButton;
        this.limitFirstControl = limitFirstControl;
        this.warningFirstControl = warningFirstControl;
        this.secondActionButton = secondActionButton;
        this.limitSecondControl = limitSecondControl;
        this.warningSecondControl = warningSecondControl;
        this.limitValueText = limitValueText;
        this.warningValueText = warningValueText;
        this.lineView = lineView;
        this.limitSwitch = limitSwitch;
        this.warningSwitch = warningSwitch;
        this.limitLabel = limitLabel;
        this.warningLabel = warningLabel;
    }
}
