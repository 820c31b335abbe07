/*
 * On device boot, re-arms network monitoring when the user has it turned on. It acts only on the
 * boot-completed action, reads the "TAG_SETTING_MONITOR" flag from the shared AppSettings
 * preferences, and requires the notification permission. It then logs an analytics event and
 * enqueues a one-time WorkManager job for StartNetworkServiceWorker with a 5-second delay.
 */
package com.zalravex.solution.speed.test.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import analytics.Analytics;

import com.zalravex.solution.speed.test.utils.StartNetworkServiceWorker;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppSettings;

import java.util.concurrent.TimeUnit;

public final class BootCompleteReceiverTQC extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null intent gives a null action, which fails this comparison, so nothing runs.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED")) {
            SharedPreferences sharedPreferences = AppSettings.settings;
            // AppSettings.settings must be set before any boot broadcast arrives; otherwise this
            // throws an uninitialized-property exception.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            if (sharedPreferences.getBoolean("TAG_SETTING_MONITOR", false)) {
                // 0 is PackageManager.PERMISSION_GRANTED; without the permission, no work is
                // scheduled.
                if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    Analytics.logEvent("reboot_monitor");
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StartNetworkServiceWorker.class)
                            .setInitialDelay(5L, TimeUnit.SECONDS)
                            .build();
                    WorkManager.getInstance(context).enqueue(request);
                }
            }
        }
    }
}
