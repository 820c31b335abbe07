// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnStatus (not served): connection state, byte counts and log, with their listeners.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final int MAXLOGENTRIES = 1000;
    private static final LinkedList<LogItem> logbuffer = new LinkedList<>();
    private static final CopyOnWriteArrayList<LogListener> logListener = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<StateListener> stateListener = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListener = new CopyOnWriteArrayList<>();

    private static String mLaststate = "NOPROCESS";
    private static String mLaststatemsg = "";
    private static int mLastStateresid = 0;
    private static Intent mLastIntent = null;
    private static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String mLastConnectedVPNUUID;
    // in, out, diffIn, diffOut of the last count
    private static final long[] mlastByteCount = {0, 0, 0, 0};

    public enum LogLevel {
        INFO(2),
        ERROR(-2),
        WARNING(1),
        VERBOSE(3),
        DEBUG(4);

        protected final int mValue;

        LogLevel(int value) {
            mValue = value;
        }

        public int getInt() {
            return mValue;
        }
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static boolean isVPNActive() {
        return mLastLevel != ConnectionStatus.LEVEL_AUTH_FAILED && mLastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static ConnectionStatus getLastLevel() {
        return mLastLevel;
    }

    public static void setConnectedVPNProfile(String uuid) {
        mLastConnectedVPNUUID = uuid;
        for (StateListener sl : stateListener) {
            sl.setConnectedVPN(uuid);
        }
    }

    public static String getLastConnectedVPNProfile() {
        return mLastConnectedVPNUUID;
    }

    public static synchronized void addLogListener(LogListener ll) {
        logListener.add(ll);
    }

    public static synchronized void removeLogListener(LogListener ll) {
        logListener.remove(ll);
    }

    /** The new listener hears the last count at once, as later ones. */
    public static synchronized void addByteCountListener(ByteCountListener bcl) {
        bcl.updateByteCount(mlastByteCount[0], mlastByteCount[1], mlastByteCount[2], mlastByteCount[3]);
        byteCountListener.add(bcl);
    }

    public static synchronized void removeByteCountListener(ByteCountListener bcl) {
        byteCountListener.remove(bcl);
    }

    /** The new listener hears the current state at once. */
    public static synchronized void addStateListener(StateListener sl) {
        if (!stateListener.contains(sl)) {
            stateListener.add(sl);
            sl.updateState(mLaststate, mLaststatemsg, mLastStateresid, mLastLevel, mLastIntent);
        }
    }

    public static synchronized void removeStateListener(StateListener sl) {
        stateListener.remove(sl);
    }

    public static void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        updateStateString(state, msg, resid, level, null);
    }

    /**
     * ics-openvpn ignores a WAIT or AUTH state that arrives while connected and only logs it; this
     * stub applies every state and notifies every listener.
     */
    public static synchronized void updateStateString(String state, String msg, int resid, ConnectionStatus level, Intent intent) {
        mLaststate = state;
        mLaststatemsg = msg;
        mLastStateresid = resid;
        mLastLevel = level;
        mLastIntent = intent;
        for (StateListener sl : stateListener) {
            sl.updateState(state, msg, resid, level, intent);
        }
        newLogItem(new LogItem(LogLevel.DEBUG, "New OpenVPN Status (" + state + "->" + level + "): " + msg));
    }

    /** Totals in and out since the start; listeners get the totals and the change since the last count. */
    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = Math.max(0, in - mlastByteCount[0]);
        long diffOut = Math.max(0, out - mlastByteCount[1]);
        mlastByteCount[0] = in;
        mlastByteCount[1] = out;
        mlastByteCount[2] = diffIn;
        mlastByteCount[3] = diffOut;
        for (ByteCountListener bcl : byteCountListener) {
            bcl.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    public static synchronized LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }

    public static void logInfo(String message) {
        newLogItem(new LogItem(LogLevel.INFO, message));
    }

    public static void logDebug(String message) {
        newLogItem(new LogItem(LogLevel.DEBUG, message));
    }

    public static void logWarning(String message) {
        newLogItem(new LogItem(LogLevel.WARNING, message));
    }

    public static void logError(String message) {
        newLogItem(new LogItem(LogLevel.ERROR, message));
    }

    /**
     * ics-openvpn also records the exception's stack trace, but here the log line holds only the
     * context and the exception's toString.
     */
    public static void logException(String context, Exception e) {
        newLogItem(new LogItem(LogLevel.ERROR, context + ": " + e));
    }

    static synchronized void newLogItem(LogItem logItem) {
        logbuffer.addLast(logItem);
        while (logbuffer.size() > MAXLOGENTRIES) {
            logbuffer.removeFirst();
        }
        for (LogListener ll : logListener) {
            ll.newLog(logItem);
        }
    }
}
