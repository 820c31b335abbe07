/*
 * Pairs a context and an Outcome listener with a HashMap cache that starts empty for each
 * instance; the fields are final, but the map's contents can still change.
 */
package registry;

import android.content.Context;

import app.callback.Outcome;

import java.util.HashMap;

public final class ServiceRegistry {
    public final Context context;
    public final Outcome listener;
    public final HashMap cache = new HashMap();

    public ServiceRegistry(Context context, Outcome listener) {
        this.context = context;
        this.listener = listener;
    }
}
