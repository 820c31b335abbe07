// Stand-in for ics-openvpn's de.blinkt.openvpn.core.LogItem (not served): one line of the VPN log.
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    private final VpnStatus.LogLevel mLevel;
    private final String mMessage;
    private final long logtime = System.currentTimeMillis();

    public LogItem(VpnStatus.LogLevel level, String message) {
        mLevel = level;
        mMessage = message;
    }

    public String getString(Context c) {
        return mMessage;
    }

    public VpnStatus.LogLevel getLogLevel() {
        return mLevel;
    }

    public long getLogtime() {
        return logtime;
    }
}
