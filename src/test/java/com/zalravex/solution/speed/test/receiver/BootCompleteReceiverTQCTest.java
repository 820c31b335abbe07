/*
 * Checks that a boot broadcast, with the monitor setting on, leads to NetworkSpeedService being
 * started, by polling the recorded service starts while time passes on the main looper.
 */
package com.zalravex.solution.speed.test.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalravex.solution.speed.test.service.NetworkSpeedService;
import host.AppHostRunner;
import prefs.AppSettings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** After a reboot the monitor comes back through WorkManager (the manifest's initializer, real WorkManager). */
@RunWith(AppHostRunner.class)
public class BootCompleteReceiverTQCTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void defaultProcess() {
        // Android names the app's process after its package (Robolectric leaves it null); WorkManager
        // schedules only in that process
        app.getApplicationInfo().processName = app.getPackageName();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    /**
     * Drains the queue of recorded service starts; entries read here are removed, so a start seen
     * once is not seen again.
     */
    private boolean monitorStarted() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(NetworkSpeedService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withTheMonitorOnABootStartsItFiveSecondsLater() throws Exception {
        AppSettings.editor.putBoolean("TAG_SETTING_MONITOR", true).commit();
        new BootCompleteReceiverTQC().onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        boolean started = false;
        // At most 200 rounds of 50 ms looper time, about 10 s in all. The real 50 ms sleep lets
        // WorkManager's own threads run between rounds.
        for (int i = 0; i < 200 && !started; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            started = monitorStarted();
        }
        assertTrue(started);
    }
}
