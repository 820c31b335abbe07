/*
 * Adapts the app's AnalyticsDelegate interface onto an e0_2 instance. Fire-and-forget calls wrap
 * their arguments, together with the delegate itself, in small request objects (k0_2, i0_2, g0,
 * p0_2) and hand them to delegate.f. The four string getters instead pair a fresh P_2 with an l0_2
 * request, pass that to delegate.f, and return P_2.J1 applied to the receiver's S0 result. The
 * list, map, int and long getters return straight from delegate calls, with no request object.
 */
package app.analytics;

import app.lifecycle.AnalyticsDelegate;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.P_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.p0_2;

import java.util.List;
import java.util.Map;

public final class AnalyticsEventForwarder implements AnalyticsDelegate {
    /**
     * Fixed at construction; every method in the class goes through this one instance.
     */
    public final e0_2 delegate;

    public AnalyticsEventForwarder(e0_2 delegate) {
        this.delegate = delegate;
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public void beginAdUnitExposure(String adUnitId) {
        // Begin and end share the k0_2 request type and differ only in the trailing flag, 1 here
        // and 0 in endAdUnitExposure.
        delegate.f(new k0_2(delegate, adUnitId, 1));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public void endAdUnitExposure(String adUnitId) {
        delegate.f(new k0_2(delegate, adUnitId, 0));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public void logEvent(String origin, String name, Bundle bundle) {
        // Built with trailing argument 1, whereas logEventInternal uses a different request type,
        // p0_2, with true.
        delegate.f(new i0_2(delegate, origin, name, bundle, 1));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public String getAppInstanceId() {
        P_2 resultReceiver = new P_2();
        delegate.f(new l0_2(delegate, resultReceiver, 0));
        // Waits at most 50 ms for the queued task to deliver its result.
        return (String) P_2.J1(String.class, resultReceiver.S0(50L));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public String getGmpAppId() {
        P_2 resultReceiver = new P_2();
        delegate.f(new l0_2(delegate, resultReceiver, 1));
        // Same pattern as getAppInstanceId but with 500 passed to S0 instead of 50; the three 500
        // getters differ from one another only in the integer given to l0_2 (1, 4 and 2).
        return (String) P_2.J1(String.class, resultReceiver.S0(500L));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public void setConditionalUserProperty(Bundle bundle) {
        delegate.f(new g0(delegate, bundle, 0));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public Map getUserProperties(String origin, String key, boolean z) {
        return delegate.e(origin, key, z);
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public String getCurrentScreenName() {
        P_2 resultReceiver = new P_2();
        delegate.f(new l0_2(delegate, resultReceiver, 4));
        return (String) P_2.J1(String.class, resultReceiver.S0(500L));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public void logEventInternal(String origin, String name, Bundle bundle) {
        delegate.f(new p0_2(delegate, origin, name, bundle, true));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public String getCurrentScreenClass() {
        P_2 resultReceiver = new P_2();
        delegate.f(new l0_2(delegate, resultReceiver, 2));
        return (String) P_2.J1(String.class, resultReceiver.S0(500L));
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public List getConditionalUserProperties(String pattern, String targetOrigin) {
        return delegate.d(pattern, targetOrigin);
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public int getMaxUserProperties(String origin) {
        return delegate.a(origin);
    }

    @Override // app.lifecycle.AnalyticsDelegate
    public long getTimeOnInstance() {
        return delegate.b();
    }
}
