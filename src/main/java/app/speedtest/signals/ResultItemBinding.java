/*
 * Groups the views of one result row, a ConstraintLayout root with title, value and unit text
 * views, so callers reach them through final fields instead of repeated lookups.
 */
package app.speedtest.signals;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ResultItemBinding {


    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleView;

    public final AppCompatTextView valueView;

    public final AppCompatTextView unitView;

    /**
     * Stores each view as given, without null checks.
     */
    public ResultItemBinding(
             ConstraintLayout rootLayout,
             AppCompatTextView titleView,
             AppCompatTextView valueView,
             AppCompatTextView unitView
 ) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;

    }


}
