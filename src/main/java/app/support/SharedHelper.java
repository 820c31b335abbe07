/*
 * Holds one lazily created LifecycleTracker for the process, built under a lock on the singleton
 * so that concurrent first calls create only one.
 */
package app.support;

import lifecycle.LifecycleTracker;

import android.content.Context;

public final class SharedHelper {
    public static final SharedHelper instance = new SharedHelper();
    public LifecycleTracker helper = null;
    public static LifecycleTracker getHelper(Context context) {
        LifecycleTracker result;
        synchronized (instance) {
            if (instance.helper == null) {
                // The application context is preferred when present; the first caller's context is
                // kept and later contexts are ignored.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = context.getApplicationContext();
                }
                instance.helper = new LifecycleTracker(context, false);
            }
            result = instance.helper;
        }
        return result;
    }
}
