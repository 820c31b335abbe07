// Stand-in for ics-openvpn's de.blinkt.openvpn.LaunchVPN (not served): the activity that starts the profile named in its intent.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    public static final String EXTRA_NAME = "de.blinkt.openvpn.shortcutProfileName";
    public static final String EXTRA_START_REASON = "de.blinkt.openvpn.startReason";

    /** Finds the profile by uuid (or by name) and starts it. No VPN permission is asked: no tunnel is opened. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        VpnProfile profile = ProfileManager.get(this, intent.getStringExtra(EXTRA_KEY));
        String name = intent.getStringExtra(EXTRA_NAME);
        if (profile == null && name != null) {
            profile = ProfileManager.getInstance(this).getProfileByName(name);
        }
        if (profile == null) {
            VpnStatus.logError("The profile to start was not found");
        } else {
            String reason = intent.getStringExtra(EXTRA_START_REASON);
            VPNLaunchHelper.startOpenVpn(profile, getBaseContext(), reason == null ? "LaunchVPN" : reason, true);
        }
        finish();
    }
}
