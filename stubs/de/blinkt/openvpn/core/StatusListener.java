// Stand-in for ics-openvpn's de.blinkt.openvpn.core.StatusListener (not served): binds the status service and logs the last exit reasons.
package de.blinkt.openvpn.core;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.List;

public class StatusListener {

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // ics-openvpn reads the log and registers for status updates from the service process
            // at this point; this stub only logs, because status already arrives in-process
            // through VpnStatus.
            VpnStatus.logDebug("Status service connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            VpnStatus.logDebug("Status service disconnected");
        }
    };

    public void init(Context c) {
        Intent intent = new Intent(c, OpenVPNStatusService.class);
        intent.setAction(OpenVPNService.START_SERVICE);
        c.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (Build.VERSION.SDK_INT >= 30) {
            logLatestExitReasons(c);
        }
    }

    private void logLatestExitReasons(Context c) {
        ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ApplicationExitInfo> exitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 5);
        ApplicationExitInfo lastService = null;
        ApplicationExitInfo lastUi = null;
        for (ApplicationExitInfo aei : exitReasons) {
            if (aei.getProcessName().endsWith(":openvpn")) {
                if (lastService == null || aei.getTimestamp() > lastService.getTimestamp()) {
                    lastService = aei;
                }
            } else if (lastUi == null || aei.getTimestamp() > lastUi.getTimestamp()) {
                lastUi = aei;
            }
        }
        logExitNotification(lastService, "Last exit reason reported by Android for Service Process: ");
        logExitNotification(lastUi, "Last exit reason reported by Android for UI Process: ");
    }

    private void logExitNotification(ApplicationExitInfo aei, String s) {
        if (aei != null) {
            VpnStatus.logInfo(s + aei.getDescription() + " (reason " + aei.getReason() + ")");
        }
    }
}
