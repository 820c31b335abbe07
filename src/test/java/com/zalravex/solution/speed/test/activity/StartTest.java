/*
 * Launches the whole app through Host against a local server. A first run must show Start on the
 * splash screen, pass the slider via Skip, land on the main screen's speed-test tab and load the
 * VPN server list. A run with the first-run flags already stored must reach the same tab with no
 * taps.
 */
package com.zalravex.solution.speed.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import host.AppHostRunner;
import host.Host;
import localserver.LocalServer;

import model.ServerEntry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start as the launcher does it: a new user taps through to the main screen; a later run gets there alone. */
@RunWith(AppHostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunTapsThroughTheSliderToTheSpeedTestTab() throws Exception {
        Host host = new Host();
        host.launch();
        // Up to two minutes are allowed before Start appears; on failure the message lists the
        // screen's texts.
        assertTrue(host.texts().toString(), host.runUntil(() -> host.texts().contains("Start"), 120000));
        assertTrue(host.current() instanceof SplashActivityTQC);
        host.tap("Start");
        assertTrue(host.runUntil(() -> host.current() instanceof SliderActivityTQC, 15000));
        host.tap("Skip");
        assertTrue(host.runUntil(() -> host.current() instanceof MainActivityTQC, 15000));
        assertSpeedTestTab(host);
        // the start's Remote Config fetch came back, so the VPN server list was loaded
        assertTrue(host.runUntil(() -> !SpeedTestAppTQC.instance.listeners.isEmpty()
                && "vpn1001".equals(((ServerEntry) SpeedTestAppTQC.instance.listeners.get(0)).name), 15000));
        // The default of true means a missing key fails the check, so the first run must have
        // stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("tag_fist_open_app", true));
    }

    @Test
    public void laterRunGoesFromTheSplashToTheMainScreenByItself() throws Exception {
        // What the first run leaves behind.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("FIST_OPEN_APP", false).putBoolean("tag_fist_open_app", false).commit();
        Host host = new Host();
        // launch returns the first activity, which must be the splash screen even on a later run.
        assertTrue(host.launch() instanceof SplashActivityTQC);
        assertTrue(host.runUntil(() -> host.current() instanceof MainActivityTQC, 15000));
        assertSpeedTestTab(host);
    }

    private static void assertSpeedTestTab(Host host) {
        // The speed-test tab is the pager's item at index 2, and its GO text must be on screen.
        assertEquals(2, ((ViewPager2) host.current().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(host.texts().toString(), host.texts().contains("GO"));
    }
}
