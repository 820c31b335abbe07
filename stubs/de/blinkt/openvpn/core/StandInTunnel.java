// Part of the ics-openvpn stand-in (not served): the pretend connection that the stand-ins share. No tunnel is opened.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

/**
 * A connect moves the state to connecting and, a moment later, to connected; a disconnect moves it back to
 * not connected. Byte-count listeners hear the bytes moved, which are none.
 */
public final class StandInTunnel {
    /** How long the pretend connection takes to come up, in ms. */
    static final long CONNECT_DELAY_MS = 500;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable pendingConnect;

    private StandInTunnel() {
    }

    public static synchronized void connect(Context context, VpnProfile profile, String startReason) {
        if (pendingConnect != null) {
            handler.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
        ProfileManager.setConnectedVpnProfile(context, profile);
        VpnStatus.setConnectedVPNProfile(profile.getUUIDString());
        VpnStatus.logInfo("Starting " + profile.getName() + " (" + startReason + ")"
                + (profile.getServerName() == null ? "" : " to " + profile.getServerName()));
        VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        if (profile.getServerName() != null) {
            // the line OpenVPN logs for the server it links to, which the app reads the address from
            VpnStatus.logInfo("UDP link remote: [AF_INET]" + profile.getServerName());
        }
        final Runnable up = new Runnable() {
            @Override
            public void run() {
                synchronized (StandInTunnel.class) {
                    if (pendingConnect != this) {
                        return;
                    }
                    pendingConnect = null;
                }
                VpnStatus.updateStateString("CONNECTED", "SUCCESS", 0, ConnectionStatus.LEVEL_CONNECTED);
                VpnStatus.updateByteCount(0, 0);
            }
        };
        pendingConnect = up;
        handler.postDelayed(up, CONNECT_DELAY_MS);
    }

    public static synchronized void disconnect(Context context) {
        if (pendingConnect != null) {
            handler.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
        ProfileManager.setConntectedVpnProfileDisconnected(context);
        VpnStatus.updateByteCount(0, 0);
        VpnStatus.updateStateString("NOPROCESS", "No process running.", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
