/*
 * Switch listener whose kind decides what a toggle does. With kind 1, checking stores
 * TAG_SETTING_MONITOR and, when there is a context, starts NetworkSpeedService as a foreground
 * service and shows a toast if notification permission is granted; otherwise it requests that
 * permission with code 1001. Unchecking only stops the monitor. No broadcast is sent on either
 * path.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import prefs.AppSettings;

import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two switches, chosen by kind. 0 refreshes the usage list and 1 toggles
 * the speed monitor service.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Must be a UsageMonitorFragment for kind 0 and a SpeedTestFragment for kind 1, or the cast
     * below throws ClassCastException.
     */
    public final Object target;

    public SettingsSwitchListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int kind = this.kind;
        Object obj = target;
        // A kind other than 0 or 1 does nothing.
        switch (kind) {
            case 0:
                UsageMonitorFragment usageMonitorFragment = (UsageMonitorFragment) obj;
                Intrinsics.checkNotNullParameter(usageMonitorFragment, "this$0");
                // Runs on every toggle; the new checked state is ignored.
                usageMonitorFragment.refreshList();
                break;
            case 1:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) obj;
                Intrinsics.checkNotNullParameter(speedTestFragment, "this$0");
                if (z) {
                    SharedPreferences.Editor editor = AppSettings.editor;
                    if (editor != null) {
                        editor.putBoolean("TAG_SETTING_MONITOR", z).commit();
                        // A null context leaves the preference stored but starts nothing and
                        // requests nothing.
                        Context context = speedTestFragment.getContext();
                        if (context != null) {
                            int permissionState = ActivityCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS");
                            if (permissionState == 0) {
                                ActivityCompat.startForegroundService(context, new Intent(context, NetworkSpeedService.class));
                                Toast.makeText(context, speedTestFragment.getString(2131951849), 0).show();
                            } else {
                                ActivityCompat.requestPermissions(speedTestFragment.requireActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else {
                    // Unchecking writes no preference; it only stops the monitor, and only when a
                    // context is available.
                    Context context = speedTestFragment.getContext();
                    if (context != null) {
                        NetworkSpeedService.stopMonitor(context);
                    }
                }
                break;
        }
    }
}
