/*
 * Reacts to the settings switches, storing each new state in AppSettings and starting or stopping
 * NetworkSpeedService to match. Branches that need the service when a switch is turned on first
 * check the notification permission. If it is missing, they request it with a request code of
 * their own from 1001 to 1004 and do not start the service in that call; otherwise they start the
 * monitor directly. Some branches also turn the monitor setting and its switch on, and some
 * broadcast ACTION_CHANGE_SETTING_STATUS locally. The VPN branch additionally needs location and
 * Wi-Fi state permissions and the system's VPN consent.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;
import analytics.internal.MultiDelegate;
import prefs.AppSettings;
import app.speedtest.signals.SettingsBinding;
import app.speedtest.dialog.InfoDialog;
import app.work.DailyTestScheduler;
import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the switch: 0 is the data warning, 1 the monitor, 2 the data monitor, 3 the
     * automatic VPN, and any other value the daily schedule.
     */
    public final int action;
    public final SettingsFragment fragment;

    /**
     * Each switch gets its own instance with the same fragment and a distinct code.
     */
    public SettingsCheckedListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                SettingsFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                SharedPreferences.Editor editor2 = AppSettings.editor;
                if (editor2 != null) {
                    // commit writes synchronously, so the value is on disk before the permission
                    // request or service start that follows.
                    editor2.putBoolean("TAG_SETTING_ENABLE_DATA_WARNING", isChecked).commit();
                    if (isChecked) {
                        Context context = owner.getContext();
                        if (context != null) {
                            if (!SettingsFragment.hasNotificationPermission(context)) {
                                // The service is not started here; code 1003 lets this permission
                                // result be told apart from the other switches' requests.
                                ActivityCompat.requestPermissions(owner.requireActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1003);
                            } else {
                                boolean started = NetworkSpeedService.foregroundStarted;
                                NetworkSpeedService.startMonitor(context);
                                if (owner.getContext() != null) {
                                    owner.showOptionsDialog();
                                }
                            }
                        }
                        SettingsBinding binding = owner.binding;
                        if (binding != null) {
                            // Reached whenever the warning is turned on, even if permission was
                            // only requested or the context was null. setChecked fires
                            // monitorSwitch's own change listener if its state actually changes.
                            binding.monitorSwitch.setChecked(true);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                throw null;
            case 1:
                SettingsFragment owner2 = this.fragment;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                SharedPreferences.Editor editor3 = AppSettings.editor;
                if (editor3 != null) {
                    editor3.putBoolean("TAG_SETTING_MONITOR", isChecked).commit();
                    // The event name ends in on or off, for example action_setting_monitor_on when
                    // the switch is enabled.
                    Analytics.logEvent("action_setting_monitor_" + (isChecked ? "on" : "off"));
                    if (isChecked) {
                        Context context2 = owner2.getContext();
                        if (context2 != null) {
                            if (!SettingsFragment.hasNotificationPermission(context2)) {
                                ActivityCompat.requestPermissions(owner2.requireActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                                return;
                            }
                            // The service is started as a foreground service, so Android expects
                            // it to call startForeground promptly after starting.
                            ContextCompat.startForegroundService(context2, new Intent(context2, NetworkSpeedService.class));
                            Toast.makeText(context2, owner2.getString(2131951849), 0).show();
                            return;
                        }
                        return;
                    }
                    // Turning the switch off stops the monitor, with no permission check on this
                    // path.
                    Context context3 = owner2.getContext();
                    if (context3 != null) {
                        boolean started2 = NetworkSpeedService.foregroundStarted;
                        NetworkSpeedService.stopMonitor(context3);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                throw null;
            case 2:
                SettingsFragment owner3 = this.fragment;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                // Only turning the switch on does service or broadcast work; the preference below
                // is written in both states.
                if (isChecked) {
                    Context context4 = owner3.getContext();
                    if (context4 != null) {
                        if (!SettingsFragment.hasNotificationPermission(context4)) {
                            ActivityCompat.requestPermissions(owner3.requireActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1002);
                        } else {
                            boolean started3 = NetworkSpeedService.foregroundStarted;
                            NetworkSpeedService.startMonitor(context4);
                            Toast.makeText(context4, owner3.getString(2131951849), 0).show();
                        }
                        // Sent whether the service was started or permission was only requested.
                        // LocalBroadcastManager.sendBroadcast queues delivery on the main looper,
                        // so when this runs on the main thread, receivers run after this method
                        // has returned and the commit below is done.
                        LocalBroadcastManager.getInstance(context4).sendBroadcast(new Intent("ACTION_CHANGE_SETTING_STATUS"));
                    }
                }
                SharedPreferences.Editor editor4 = AppSettings.editor;
                if (editor4 != null) {
                    editor4.putBoolean("TAG_SETTING_DATA_MONITOR", isChecked).commit();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                throw null;
            case 3:
                SettingsFragment owner4 = this.fragment;
                Intrinsics.checkNotNullParameter(owner4, "this$0");
                // Turning the switch off only stores false; no VPN or service is stopped here.
                if (!isChecked) {
                    SharedPreferences.Editor editor5 = AppSettings.editor;
                    if (editor5 != null) {
                        editor5.putBoolean("TAG_SETTING_VPN_AUTO", false).commit();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else if (EasyPermissions.hasPermissions(owner4.requireContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE")) {
                    // With the service already running, VpnService.prepare returns an Intent when
                    // the user must still approve the VPN, and null when approval is already held,
                    // in which case the status is refreshed at once.
                    if (NetworkSpeedService.foregroundStarted) {
                        SharedPreferences.Editor editor6 = AppSettings.editor;
                        if (editor6 != null) {
                            editor6.putBoolean("TAG_SETTING_VPN_AUTO", true).commit();
                            if (owner4.getContext() != null) {
                                Intent prepare = VpnService.prepare(owner4.getContext());
                                if (prepare != null) {
                                    // 1005 is the request code under which the consent screen's
                                    // result returns to the fragment.
                                    owner4.startActivityForResult(prepare, 1005);
                                    return;
                                } else {
                                    owner4.refreshVpnStatus();
                                    return;
                                }
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    // The service is not running yet. If the monitor setting is off and data
                    // monitor is on, both the monitor setting and its switch are turned on before
                    // the service starts. Example: MONITOR false and DATA_MONITOR true gives
                    // MONITOR true and a checked switch. MONITOR true, or both false, goes
                    // straight to starting the service.
                    SharedPreferences sharedPreferences = AppSettings.settings;
                    if (sharedPreferences != null) {
                        if (!sharedPreferences.getBoolean("TAG_SETTING_MONITOR", false)) {
                            SharedPreferences sharedPreferences2 = AppSettings.settings;
                            if (sharedPreferences2 != null) {
                                if (sharedPreferences2.getBoolean("TAG_SETTING_DATA_MONITOR", false)) {
                                    SharedPreferences.Editor editor7 = AppSettings.editor;
                                    if (editor7 != null) {
                                        editor7.putBoolean("TAG_SETTING_MONITOR", true).commit();
                                        SettingsBinding binding2 = owner4.binding;
                                        if (binding2 != null) {
                                            binding2.monitorSwitch.setChecked(true);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("settings");
                                throw null;
                            }
                        }
                        Context context5 = owner4.getContext();
                        if (context5 != null) {
                            NetworkSpeedService.startMonitor(context5);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                } else {
                    // When the location or Wi-Fi state permission is missing, the info dialog is
                    // shown instead, and no setting is written on this path.
                    Context requireContext = owner4.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    InfoDialog infoDialog = new InfoDialog(requireContext, 3);
                    infoDialog.listener = new MultiDelegate(owner4, 4);
                    infoDialog.show();
                    return;
                }
            default:
                SettingsFragment owner5 = this.fragment;
                Intrinsics.checkNotNullParameter(owner5, "this$0");
                if (isChecked) {
                    // The previous monitor value is read before it is overwritten, because the
                    // data-monitor check below depends on the old value.
                    boolean monitorWasOn = AppSettings.getBoolean("TAG_SETTING_MONITOR", false);
                    // The monitor setting is forced on even when the permission request below is
                    // made instead of starting the service.
                    AppSettings.putBoolean("TAG_SETTING_MONITOR", true);
                    Context context6 = owner5.getContext();
                    if (context6 != null) {
                        if (!SettingsFragment.hasNotificationPermission(context6)) {
                            ActivityCompat.requestPermissions(owner5.requireActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1004);
                        } else {
                            // Example: a monitor that was previously off with data monitor on
                            // checks monitorSwitch; a monitor that was already on leaves the
                            // switch untouched.
                            if (!monitorWasOn && AppSettings.getBoolean("TAG_SETTING_DATA_MONITOR", false)) {
                                AppSettings.putBoolean("TAG_SETTING_MONITOR", true);
                                SettingsBinding binding3 = owner5.binding;
                                if (binding3 != null) {
                                    binding3.monitorSwitch.setChecked(true);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            boolean started4 = NetworkSpeedService.foregroundStarted;
                            NetworkSpeedService.startMonitor(context6);
                        }
                        LocalBroadcastManager.getInstance(context6).sendBroadcast(new Intent("ACTION_CHANGE_SETTING_STATUS"));
                    }
                }
                SharedPreferences.Editor editor8 = AppSettings.editor;
                if (editor8 != null) {
                    // The flag is committed synchronously, so it is on disk before
                    // DailyTestScheduler.arm is called below.
                    editor8.putBoolean("TAG_SETTING_ENABLE_SCHEDULE", isChecked).commit();
                    // The daily alarm follows the switch at once; off only cancels it.
                    DailyTestScheduler.arm(SpeedTestAppTQC.instance);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                throw null;
        }
    }
}
