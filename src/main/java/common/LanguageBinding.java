package common;

import android.view.View;

/**
 * Views of the language screen (activity_language_tqc), filled by LanguageActivityTQC.onCreate.
 */
public final class LanguageBinding {
    /** Confirm: saves the choice (and, on the first open, goes on to the slider). */
    public View confirmView;
    /** Back, shown when the screen is not part of the first open. */
    public View fallbackView;
    public View adContainer;
    public View recyclerView;
}
