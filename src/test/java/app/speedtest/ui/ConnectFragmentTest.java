/*
 * Tests the VPN tab of MainActivityTQC. One test loads the VPN list from the local server,
 * connects through the VPN library's LaunchVPN activity, watches the timer and the added time,
 * then disconnects through DisconnectVPN. The other test checks that starting a connection to a
 * server added by hand leaves the tab idle. Each test builds the activity, selects tab 0 with
 * applyCurrentTab, takes the ConnectFragment from the activity, and tears the activity down at the
 * end. Waits poll the main looper in short steps.
 */
package app.speedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.speedtest.async.PeriodicTaskRunnable;
import app.speedtest.dialog.InfoDialog;
import app.speedtest.signals.ResultItemBinding;
import app.traffic.ConnectionState;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.activities.DisconnectVPN;
import host.AppHostRunner;
import localserver.LocalServer;
import model.ServerEntry;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The VPN Connect tab (tab 0 of the main screen) with the ics-openvpn stand-in. */
@RunWith(AppHostRunner.class)
public class ConnectFragmentTest {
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 50 ms looper time plus a 20 ms real sleep, about 6 s of real time,
        // before the final assertion.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean shown(Object view) {
        // Views in the binding are typed as Object here, so each one is cast before its visibility
        // is read.
        return ((View) view).getVisibility() == View.VISIBLE;
    }

    @Test
    public void connectsToTheBestServerCountsTimeDownAndDisconnectsToIdle() throws Exception {
        SpeedTestAppTQC speedTest = SpeedTestAppTQC.instance;
        ActivityController<MainActivityTQC> main = Robolectric.buildActivity(MainActivityTQC.class).setup();
        main.get().currentTab = 0;
        main.get().applyCurrentTab(true);
        ConnectFragment tab = (ConnectFragment) main.get().connectFragment.getValue();
        // the app's hourly reload of the VPN list (the local server's CSV)
        new PeriodicTaskRunnable(speedTest, 1).run();
        await(() -> speedTest.listeners.contains(speedTest.lazyCacheHolder.getValue()));
        // The first listed entry is the server read from the local server's CSV.
        assertEquals("vpn1001", ((ServerEntry) speedTest.listeners.get(0)).name);
        assertTrue(shown(tab.binding.layoutIdle));

        ((View) tab.binding.lottieResult).performClick();
        ((ResultItemBinding) ((InfoDialog) ShadowDialog.getLatestDialog()).binding).valueView.performClick();
        // Tapping the button opens a dialog, and tapping its value view starts the connection, so
        // the tab switches to its connecting layout.
        assertTrue(shown(tab.binding.layoutConnecting));
        Intent launch = shadowOf(app).getNextStartedActivity();
        // The connection starts an activity; building LaunchVPN from that same intent runs what
        // the library does on a device.
        Robolectric.buildActivity(LaunchVPN.class, launch).setup();
        await(() -> shown(tab.binding.layoutConnected));
        assertEquals("Frankfurt, Germany", ((TextView) tab.binding.textServerName).getText().toString());
        // The timer counts down from thirty minutes, so shortly after connecting it reads
        // 00:29:59.
        await(() -> ((TextView) tab.binding.timerText).getText().toString().endsWith("00:29:59"));
        // "add time": the rewarded ad (not served here) still credits half an hour
        long left = tab.getStatsModel().remainingTime;
        ((View) tab.binding.textVpnTimeValue).performClick();
        // Half an hour is 1,800,000 ms. Requiring more than 1,700,000 over the earlier value
        // leaves 100 s for the countdown that runs in between.
        await(() -> tab.getStatsModel().remainingTime > left + 1_700_000L);

        ((View) tab.binding.lottieResult).performClick();
        // Tapping the button again while connected starts DisconnectVPN, and confirming its dialog
        // disconnects.
        Robolectric.buildActivity(DisconnectVPN.class, shadowOf(app).getNextStartedActivity()).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown(tab.binding.layoutIdle));
        assertEquals(ConnectionState.Disconnected, tab.getStatsModel().state);
        assertEquals("Free VPN", ((TextView) tab.binding.stateText).getText().toString());
        assertEquals("Tap to connect", ((TextView) tab.binding.descriptionText).getText().toString());
        // Tearing the activity down keeps its fragments and timers from running on into the next
        // test.
        main.pause().stop().destroy();
    }

    @Test
    public void connectingToAServerWhoseProfileIsNotImportedStaysIdle() {
        SpeedTestAppTQC speedTest = SpeedTestAppTQC.instance;
        ActivityController<MainActivityTQC> main = Robolectric.buildActivity(MainActivityTQC.class).setup();
        main.get().currentTab = 0;
        main.get().applyCurrentTab(true);
        ConnectFragment tab = (ConnectFragment) main.get().connectFragment.getValue();
        // This entry is built here rather than loaded by the reload. It is placed first and
        // selected, and starting the connection with it must leave the idle layout showing.
        ServerEntry entry = new ServerEntry("vpn2002", "10.0.0.2", 1, 10, 1_000_000L, "Japan", "JP", 1, 1L, 1L, 1L, "", "", null, "", new java.util.ArrayList<>());
        entry.selected = true;
        speedTest.listeners.add(0, entry);
        tab.startVpnConnection();
        assertTrue(shown(tab.binding.layoutIdle));
        main.pause().stop().destroy();
    }
}
