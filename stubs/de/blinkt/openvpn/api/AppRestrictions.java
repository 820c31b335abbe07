// Stand-in for ics-openvpn's de.blinkt.openvpn.api.AppRestrictions (not served): reads the managed-configuration restrictions.
package de.blinkt.openvpn.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Parcelable;

import de.blinkt.openvpn.core.VpnStatus;

public class AppRestrictions {
    private static AppRestrictions mInstance;
    private BroadcastReceiver mRestrictionsReceiver;

    private AppRestrictions(Context c) {
    }

    public static AppRestrictions getInstance(Context c) {
        if (mInstance == null) {
            mInstance = new AppRestrictions(c);
        }
        return mInstance;
    }

    /** Applies the restrictions now and again whenever they change. */
    public void checkRestrictions(Context c) {
        RestrictionsManager restrictionsMgr = (RestrictionsManager) c.getSystemService(Context.RESTRICTIONS_SERVICE);
        if (restrictionsMgr == null) {
            return;
        }
        applyRestrictions(restrictionsMgr);
        if (mRestrictionsReceiver == null) {
            mRestrictionsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    applyRestrictions(restrictionsMgr);
                }
            };
            c.registerReceiver(mRestrictionsReceiver, new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        }
    }

    /** Managed VPN profiles are not imported by the stand-in; their number is logged. */
    private void applyRestrictions(RestrictionsManager restrictionsMgr) {
        Bundle restrictions = restrictionsMgr.getApplicationRestrictions();
        if (restrictions == null) {
            return;
        }
        Parcelable[] profileList = restrictions.getParcelableArray("vpn_configuration_list");
        if (profileList != null) {
            VpnStatus.logInfo("Managed configuration names " + profileList.length + " VPN profiles; they are not imported");
        }
    }
}
