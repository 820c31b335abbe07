package app.ui;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Calls ConstraintLayout with the subclass's Context and null attributes.
     */
    protected BaseConstraintLayout(Context context) {
        super(context, null);
    }
}
