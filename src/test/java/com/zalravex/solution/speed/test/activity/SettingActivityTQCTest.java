/*
 * Checks the settings screen against a local server started once for the class. Tapping each speed
 * unit must store its numeric code, highlight only that unit and send one reload broadcast. The
 * monitor switch must start the monitor service, and the Language and Privacy Policy rows must
 * open the matching screens.
 */
package com.zalravex.solution.speed.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Switch;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import host.AppHostRunner;
import localserver.LocalServer;
import prefs.AppSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppHostRunner.class)
public class SettingActivityTQCTest {
    private static LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachUnitIsSavedUnderItsCodeAndAnnounced() {
        // A one-element array, because the anonymous receiver can only change a value reached
        // through an effectively final variable.
        int[] reloads = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloads[0]++;
            }
        }, new IntentFilter("ACTION_RELOAD_DATA"));
        SettingActivityTQC screen = Robolectric.buildActivity(SettingActivityTQC.class).setup().get();
        // Reset after setup, so the final check of 3 counts only the broadcasts sent by the three
        // taps.
        reloads[0] = 0;

        // Parallel arrays: index i pairs the label tapped, the code it must store and the view
        // that must be highlighted, so tapping "MB/s" must store 2.
        String[] units = {"KB/s", "MB/s", "Mbps"};
        int[] codes = {1, 2, 0};
        View[] texts = {screen.binding.unitOneText, screen.binding.unitTwoText, screen.binding.unitZeroText};
        for (int i = 0; i < 3; i++) {
            Screens.tap(screen, units[i]);
            // The default of -1 makes a missing key fail, rather than pass for Mbps, whose code is
            // 0.
            assertEquals(units[i], codes[i], AppSettings.settings.getInt("TAG_SETTING_UNIT", -1));
            for (View text : texts) {
                // Only the chosen unit is highlighted.
                if (text == texts[i]) {
                    assertNotNull(text.getBackground());
                } else {
                    assertNull(text.getBackground());
                }
            }
        }
        assertEquals(3, reloads[0]);
    }

    @Test
    public void monitorSwitchAndRowsLeadWhereTheySay() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        SettingActivityTQC screen = Robolectric.buildActivity(SettingActivityTQC.class).setup().get();

        ((Switch) screen.binding.monitorSwitch).performClick();
        assertTrue(AppSettings.settings.getBoolean("TAG_SETTING_MONITOR", false));
        // Any started service whose component is NetworkSpeedService passes; other services
        // started by the screen are ignored.
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> NetworkSpeedService.class.getName().equals(i.getComponent().getClassName())));
        // getNextStartedActivity removes the intent it returns, so each row is checked right after
        // its own tap.
        Screens.tap(screen, "Language");
        assertEquals(LanguageActivityTQC.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(screen, "Privacy Policy");
        assertEquals(PrivacyActivityTQC.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
