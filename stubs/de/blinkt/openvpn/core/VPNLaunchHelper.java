// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VPNLaunchHelper (not served): starts a profile on the pretend connection.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {
    /** With replaceRunningVpn false an active connection is kept and the call does nothing. */
    public static void startOpenVpn(VpnProfile startprofile, Context context, String startReason, boolean replaceRunningVpn) {
        if (!replaceRunningVpn && VpnStatus.isVPNActive()) {
            return;
        }
        StandInTunnel.connect(context, startprofile, startReason);
    }
}
