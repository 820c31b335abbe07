// Stand-in for ics-openvpn's de.blinkt.openvpn.VpnProfile (not served): a named, serializable profile with its uuid.
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.Locale;
import java.util.UUID;

import de.blinkt.openvpn.core.Connection;

public class VpnProfile implements Serializable, Cloneable {
    private static final long serialVersionUID = 7085688938959334563L;

    public String mName;
    public String mUsername;
    public String mPassword;
    public String mProfileCreator;
    public int mVersion = 0;
    public long mLastUsed;
    public boolean mTemporaryProfile = false;
    /** The remotes of the imported configuration, in their order. */
    public Connection[] mConnections = new Connection[0];
    private UUID mUuid;

    public VpnProfile(String name) {
        mUuid = UUID.randomUUID();
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getUUIDString() {
        return mUuid.toString().toLowerCase(Locale.ENGLISH);
    }

    public String getName() {
        return mName == null ? "No profile name" : mName;
    }

    /** Host and port of the first remote, or null when the configuration named none. */
    public String getServerName() {
        return mConnections.length == 0 ? null : mConnections[0].mServerName + ":" + mConnections[0].mServerPort;
    }

    @Override
    public String toString() {
        return mName;
    }
}
