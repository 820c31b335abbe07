/*
 * Filters analytics events through EventRules before handing them to the wrapped MultiDelegate's
 * target, and registers a listener for the origins fiam and clx only while none is stored for that
 * origin. Each registered listener is wrapped in an EventForwarder and added to the same
 * dispatcher that logEvent sends to.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.common.internal.G_2;
import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.p0_2;

import analytics.internal.EventForwarder;
import analytics.internal.EventRules;
import analytics.internal.MultiDelegate;
import callbacks.AdEventCallback;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class EventRouter implements EventListener {

    public static volatile EventRouter instance;

    public final MultiDelegate dispatcher;
    public final ConcurrentHashMap listeners;

    public EventRouter(MultiDelegate multiDelegate) {
        G_2.i(multiDelegate);
        this.dispatcher = multiDelegate;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String event, String param, Bundle passedParams) {
        // Checks run in order, blocked origin, then params, then allowed event; any failure drops
        // the event without notice.
        if (EventRules.blockedOrigins.contains(event)) return;

        if (!EventRules.hasValidParams(passedParams, param)) return;

        if (!EventRules.isAllowedEvent(event, param, passedParams)) return;

        if ("clx".equals(event) && "_ae".equals(param)) {
            // Only an _ae event from clx gets the long parameter _r set to 1, and the caller's
            // Bundle itself is changed.
            passedParams.putLong("_r", 1L);
        }

        e0_2 e0 = (e0_2) dispatcher.target;
        e0.f(new p0_2(e0, event, param, passedParams, true));
    }

    public final EventSession createSession(String event, AdEventCallback callback) {
        Object delegate;

        if (EventRules.blockedOrigins.contains(event)) return null;

        boolean shouldCreateSession;
        // ConcurrentHashMap holds no null values, so in effect a session is made when the origin
        // is empty or has no stored listener yet.
        if (event.isEmpty() || !listeners.containsKey(event) || listeners.get(event) == null) {
            shouldCreateSession = true;
        } else {
            shouldCreateSession = false;
        }

        if (!shouldCreateSession) return null;

        if ("fiam".equals(event)) {
            D1_2 session = new D1_2();
            delegate = session;
            session.c = callback;
            dispatcher.registerEventListener(new EventForwarder(delegate, 0));
            session.b_3 = new HashSet();
        }
        else if ("clx".equals(event)) {
            MultiDelegate multiDelegate = new MultiDelegate(0, false);
            delegate = multiDelegate;
            multiDelegate.target = callback;
            dispatcher.registerEventListener(new EventForwarder(delegate, 1));
        }
        else {
            // An empty origin also ends here, so it never gets a session.
            delegate = null;
        }

        if (delegate == null) return null;

        listeners.put(event, delegate);
        return new EventSession();
    }
}
