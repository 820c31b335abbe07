// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OrbotHelper (not served): Orbot (Tor) status callbacks; Orbot is never there.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class OrbotHelper {
    private static OrbotHelper mInstance;
    private final Set<StatusCallback> statusCallbacks = new HashSet<>();

    public interface StatusCallback {
        void onStatus(Intent statusIntent);

        void onNotYetInstalled();

        void onOrbotReady(Intent intent, String socksHost, int socksPort);

        void onDisabled(Intent intent);
    }

    private OrbotHelper() {
    }

    public static OrbotHelper get(OpenVPNService service) {
        if (mInstance == null) {
            mInstance = new OrbotHelper();
        }
        return mInstance;
    }

    /** Orbot is not installed here, so the callback hears that at once. */
    public synchronized void addStatusCallback(Context c, StatusCallback cb) {
        statusCallbacks.add(cb);
        cb.onNotYetInstalled();
    }

    public synchronized void removeStatusCallback(StatusCallback cb) {
        statusCallbacks.remove(cb);
    }
}
