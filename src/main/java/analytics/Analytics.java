/*
 * Sends a named event with no parameters to Firebase Analytics, using the application instance as
 * its context.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;

/**
 * Logs an analytics event by name.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String name) {
        FirebaseAnalytics.getInstance(SpeedTestAppTQC.instance).logEvent(name, null);
    }
}
