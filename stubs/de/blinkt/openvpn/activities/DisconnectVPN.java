// Stand-in for ics-openvpn's de.blinkt.openvpn.activities.DisconnectVPN (not served): asks, then ends the connection.
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.app.AlertDialog;

import de.blinkt.openvpn.core.StandInTunnel;

public class DisconnectVPN extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        // In ics-openvpn this activity binds OpenVPNService and calls stopVPN; this stub calls
        // StandInTunnel.disconnect directly instead.
        new AlertDialog.Builder(this)
                .setTitle("Disconnect VPN")
                .setMessage("Cancel the active VPN connection?")
                .setPositiveButton("Disconnect", (dialog, which) -> StandInTunnel.disconnect(this))
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
