// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService (not served): takes the start and disconnect intents; no tunnel.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import de.blinkt.openvpn.VpnProfile;

/**
 * ics-openvpn's service extends VpnService and runs the OpenVPN process, while this stub extends
 * plain Service and passes each profile to StandInTunnel.
 */
public class OpenVPNService extends Service {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";
    public static final String EXTRA_START_REASON = "de.blinkt.openvpn.startReason";
    public static final String NOTIFICATION_CHANNEL_BG_ID = "openvpn_bg";
    public static final String NOTIFICATION_CHANNEL_NEWSTATUS_ID = "openvpn_newstat";
    public static final String NOTIFICATION_CHANNEL_USERREQ_ID = "openvpn_userreq";

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** DISCONNECT_VPN ends the connection; an intent with a profile uuid starts that profile. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && DISCONNECT_VPN.equals(intent.getAction())) {
            stopVPN(false);
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        VpnProfile profile = intent == null ? null : ProfileManager.get(this, intent.getStringExtra(EXTRA_PROFILE_UUID));
        if (profile == null) {
            profile = ProfileManager.getLastConnectedProfile(this);
        }
        if (profile == null) {
            VpnStatus.logError("No profile to start");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String reason = intent == null ? null : intent.getStringExtra(EXTRA_START_REASON);
        StandInTunnel.connect(this, profile, reason == null ? "(unknown)" : reason);
        return START_STICKY;
    }

    /**
     * replaceConnection is ignored here, whereas ics-openvpn passes it on to its stop logic.
     */
    public boolean stopVPN(boolean replaceConnection) {
        boolean wasActive = VpnStatus.isVPNActive();
        StandInTunnel.disconnect(this);
        return wasActive;
    }
}
