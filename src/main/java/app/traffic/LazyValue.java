/*
 * Holds one RectF that is created on the first getValue call and returned on every later call.
 */
package app.traffic;

import android.graphics.RectF;

import java.io.Serializable;

public final class LazyValue implements Serializable {
    public volatile Object value;
    public final Object lock = new Object();

    // Double-checked lazy creation of the RectF
    public final Object getValue() {
        Object result;
        Object current = value;
        if (current != null) {
            result = current;
        } else {
            synchronized (lock) {
                // Re-read under the lock because another thread may have created the RectF while
                // this one waited; without it, concurrent first calls could receive different
                // objects.
                Object latest = value;
                if (latest != null) {
                    result = latest;
                } else {
                    result = new RectF();
                    value = result;
                }
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return value != null ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
