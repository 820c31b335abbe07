package app.speedtest.ui;

import android.view.View;

/**
 * Setting this listener makes a view clickable, so taps stop at that view.
 */
public final class EmptyClickListener implements View.OnClickListener {
    // Intentionally consumes the click without doing anything.
    @Override
    public final void onClick(View view) {}
}
