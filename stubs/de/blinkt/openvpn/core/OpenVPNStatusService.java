// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNStatusService (not served): the status service the app binds to.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class OpenVPNStatusService extends Service {
    private final IBinder binder = new Binder();

    /** Status reaches the app in its own process through VpnStatus; the binding only keeps the service up. */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
