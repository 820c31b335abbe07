/*
 * Switch listener that turns the data monitor setting on or off. It writes
 * TAG_SETTING_DATA_MONITOR through AppSettings.editor. When turning on, it starts the monitor and
 * shows a toast if notification permission is granted, and otherwise requests that permission with
 * code 1002. In every case that completes, it then sends the local ACTION_CHANGE_SETTING_STATUS
 * broadcast.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import prefs.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class DataMonitorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final UsageMonitorFragment fragment;

    public DataMonitorSwitchListener(Context context, UsageMonitorFragment usageMonitorFragment) {
        this.context = context;
        this.fragment = usageMonitorFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (z) {
            SharedPreferences.Editor editor = AppSettings.editor;
            // A null shared editor throws before anything is stored and before the broadcast.
            if (editor != null) {
                // commit writes synchronously, so the value is saved before the monitor starts or
                // the broadcast goes out.
                editor.putBoolean("TAG_SETTING_DATA_MONITOR", true).commit();
                if (ActivityCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    NetworkSpeedService.startMonitor(context);
                    Toast.makeText(context, fragment.getString(2131951849), 0).show();
                } else {
                    // Without the permission, the preference is already true but the monitor is
                    // not started here; the request's result comes back tagged with 1002.
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1002);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                throw null;
            }
        } else {
            SharedPreferences.Editor editor2 = AppSettings.editor;
            if (editor2 != null) {
                // Turning off only stores false; no service call is made here.
                editor2.putBoolean("TAG_SETTING_DATA_MONITOR", false).commit();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                throw null;
            }
        }
        // The broadcast stays within this process and is sent for both states.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.sendBroadcast(new Intent("ACTION_CHANGE_SETTING_STATUS"));
    }
}
