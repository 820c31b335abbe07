// Stand-in for ics-openvpn's de.blinkt.openvpn.core.Connection (not served): one "remote" line of a profile.
package de.blinkt.openvpn.core;

import java.io.Serializable;

public class Connection implements Serializable {
    private static final long serialVersionUID = 92031902903829089L;

    public String mServerName = "openvpn.example.com";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
}
