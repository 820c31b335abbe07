package localization;

import java.util.Locale;

/**
 * The locale the app forces on its resources; null keeps the system one.
 */
public final class ViewFinder {
    public static Locale locale;

    private ViewFinder() {
    }
}
