// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ProfileManager (not served): the saved VPN profiles, kept as files.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static final String PREFS_NAME = "VPNList";
    private static final String LAST_CONNECTED_PROFILE = "lastConnectedProfile";
    private static ProfileManager instance;
    private static VpnProfile mLastConnectedVpn = null;

    private HashMap<String, VpnProfile> profiles = new HashMap<>();

    private ProfileManager() {
    }

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            instance.loadVPNList(context);
        }
        return instance;
    }

    /**
     * ics-openvpn also checks its temporary profile here, but this stub has none, so only profiles
     * in the loaded list are found.
     */
    public static VpnProfile get(Context context, String profileUUID) {
        return profileUUID == null ? null : getInstance(context).profiles.get(profileUUID);
    }

    public static VpnProfile getLastConnectedVpn() {
        return mLastConnectedVpn;
    }

    /** Remembers the connected profile, also across restarts. */
    public static void setConnectedVpnProfile(Context c, VpnProfile connectedProfile) {
        Preferences.getDefaultSharedPreferences(c).edit()
                .putString(LAST_CONNECTED_PROFILE, connectedProfile.getUUIDString()).apply();
        mLastConnectedVpn = connectedProfile;
    }

    public static void setConntectedVpnProfileDisconnected(Context c) {
        Preferences.getDefaultSharedPreferences(c).edit().putString(LAST_CONNECTED_PROFILE, null).apply();
    }

    public static VpnProfile getLastConnectedProfile(Context c) {
        return get(c, Preferences.getDefaultSharedPreferences(c).getString(LAST_CONNECTED_PROFILE, null));
    }

    public static void saveProfile(Context context, VpnProfile profile) {
        profile.mVersion += 1;
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(profile.getUUIDString() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (IOException e) {
            VpnStatus.logException("saving VPN profile", e);
            throw new RuntimeException(e);
        }
    }

    /** Stamps the profile as last used and saves it. */
    public static void updateLRU(Context c, VpnProfile profile) {
        profile.mLastUsed = System.currentTimeMillis();
        saveProfile(c, profile);
    }

    public Collection<VpnProfile> getProfiles() {
        return profiles.values();
    }

    public VpnProfile getProfileByName(String name) {
        for (VpnProfile vpnp : profiles.values()) {
            if (vpnp.getName().equals(name)) {
                return vpnp;
            }
        }
        return null;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    /** Stores the list of profile ids; each profile itself is stored by saveProfile. */
    public void saveProfileList(Context context) {
        Preferences.getSharedPreferencesMulti(PREFS_NAME, context).edit()
                .putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    public synchronized void removeProfile(Context context, VpnProfile profile) {
        String uuid = profile.getUUIDString();
        profiles.remove(uuid);
        saveProfileList(context);
        context.deleteFile(uuid + ".vp");
        if (mLastConnectedVpn == profile) {
            mLastConnectedVpn = null;
        }
    }

    private synchronized void loadVPNList(Context context) {
        profiles = new HashMap<>();
        SharedPreferences listpref = Preferences.getSharedPreferencesMulti(PREFS_NAME, context);
        Set<String> vlist = listpref.getStringSet("vpnlist", new HashSet<>());
        for (String uuid : vlist) {
            try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(uuid + ".vp"))) {
                VpnProfile vp = (VpnProfile) in.readObject();
                if (vp != null && vp.mName != null && vp.getUUID() != null) {
                    profiles.put(vp.getUUIDString(), vp);
                }
            } catch (IOException | ClassNotFoundException e) {
                VpnStatus.logException("Loading VPN List", e);
            }
        }
    }
}
