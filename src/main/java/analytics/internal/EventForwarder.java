/*
 * Turns measurement events into AdEventCallback dispatches, with `kind` choosing how `target` is
 * read. Kind 0 forwards only event names found in the target's set, translated to public names, as
 * dispatch code 2. Any other kind expects a MultiDelegate that holds an AdEventCallback and
 * forwards name, timestamp and params as dispatch code 3.
 */
package analytics.internal;

import app.lifecycle.EventListener;

import app.lifecycle.EventNames;

import callbacks.AdEventCallback;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.gms.internal.measurement.Z1_2;

import java.util.HashSet;

public final class EventForwarder implements EventListener {

    public final int kind;
    public final Object target;

    public EventForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                D1_2 d1_2 = (D1_2) obj;

                if (((HashSet) d1_2.b_3).contains(name)) {
                    Bundle bundle = new Bundle();
                    Z1_2 excludedEvents = AdConfig.EXCLUDED_EVENTS;
                    // A name with no public mapping is sent unchanged.
                    String mappedName = EventNames.map(name, EventNames.INTERNAL_NAMES, EventNames.PUBLIC_NAMES);
                    bundle.putString("events", mappedName != null ? mappedName : name);
                    ((AdEventCallback) d1_2.c).dispatch(2, bundle);
                }
                return;
            default:

                // Events with a null origin, or whose name is in the excluded set, are dropped.
                if (origin != null && !AdConfig.EXCLUDED_EVENTS.contains(name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putLong("timestampInMillis", timestamp);
                    bundle.putBundle("params", params);
                    ((AdEventCallback) ((MultiDelegate) obj).delegate).dispatch(3, bundle);
                }
                return;
        }
    }
}
