package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Calls ConstraintLayout with a null Context and null attributes.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
