/*
 * Receives broadcasts for the settings fragment in one of two roles, chosen by type. Type 0 reacts
 * to account_login_success by refreshing the login state and starting a results sync. Every other
 * type copies two saved monitor flags from AppSettings into the screen's switches.
 */
package app.speedtest.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.speedtest.async.SyncResultsCoroutine;
import app.speedtest.signals.SettingsBinding;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import prefs.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsReceiver extends BroadcastReceiver {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsReceiver(SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                // A null intent or any other action is ignored.
                if (intent != null && Intrinsics.areEqual(intent.getAction(), "account_login_success")) {
                    this.fragment.updateLoginState();
                    // Results saved before the sign-in go to the account (Room is read off the main thread).
                    BuildersKt.launch(SpeedTestAppTQC.instance.applicationScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SyncResultsCoroutine(SpeedTestAppTQC.instance).run(continuation));
                }
                return;
            default:
                // This branch ignores the intent and its action, so any broadcast that reaches a
                // receiver of this type refreshes both switches.
                SettingsFragment settingsFragment = this.fragment;
                SettingsBinding settingsBinding = settingsFragment.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Throws if AppSettings.settings was never initialized.
                SharedPreferences sharedPreferences = AppSettings.settings;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // A flag that was never saved reads as false, which leaves its switch off.
                boolean dataMonitorEnabled = sharedPreferences.getBoolean("TAG_SETTING_DATA_MONITOR", false);
                settingsBinding.dataMonitorSwitch.setChecked(dataMonitorEnabled);
                SettingsBinding settingsBinding2 = settingsFragment.binding;
                if (settingsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SharedPreferences sharedPreferences2 = AppSettings.settings;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                boolean monitorEnabled = sharedPreferences2.getBoolean("TAG_SETTING_MONITOR", false);
                settingsBinding2.monitorSwitch.setChecked(monitorEnabled);
                return;
        }
    }
}
