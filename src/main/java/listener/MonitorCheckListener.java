package listener;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalravex.solution.speed.test.activity.SettingActivityTQC;
import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import prefs.AppSettings;

/**
 * The setting screen's monitor switch: stores TAG_SETTING_MONITOR and starts the monitor service,
 * asking for the notification permission first (request 1001) where it is needed; off stops it.
 */
public final class MonitorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivityTQC activity;

    public MonitorCheckListener(SettingActivityTQC activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingActivityTQC activity = this.activity;
        AppSettings.editor.putBoolean("TAG_SETTING_MONITOR", isChecked).commit();
        if (!isChecked) {
            NetworkSpeedService.stopMonitor(activity);
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
            ContextCompat.startForegroundService(activity, new Intent(activity, NetworkSpeedService.class));
        } else if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
        }
    }
}
