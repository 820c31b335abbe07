/*
 * Drives NetworkSpeedService through a ServiceController, with a local server for its network
 * calls. Each test starts the service as the settings switch does, sets traffic totals through
 * ShadowTrafficStats, advances the main looper one second per tick and reads the posted
 * notifications by id. Before each test the shared static state is cleared and the totals are
 * zeroed. After each test the controller kept by startMonitor is destroyed, so every test must
 * call startMonitor.
 */
package com.zalravex.solution.speed.test.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.notify.ResultNotificationJob;
import app.speedtest.ConsentManager;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import de.blinkt.openvpn.core.OpenVPNService;
import host.AppHostRunner;
import localserver.LocalServer;
import prefs.AppSettings;

import java.time.Duration;
import kotlin.Unit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;

/** The monitor service: foreground notice, the one-second speed tick, mobile-data notices, stop and auto test. */
@RunWith(AppHostRunner.class)
public class NetworkSpeedServiceTest {
    /**
     * 1,048,576 bytes, used to set mobile totals in MiB.
     */
    private static final int MIB = 1 << 20;
    private static LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set by startMonitor and destroyed in stopMonitor after each test.
     */
    private ServiceController<NetworkSpeedService> monitor;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void noMainScreenNoTestRunning() {
        // process-wide state that earlier tests' activities and runs may have left
        MainActivityTQC.active = false;
        ConsentManager.reset();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Zeroed so the totals a test sets are the only traffic the service sees.
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
    }

    // Started as the settings switch starts it (startMonitor).
    private ServiceController<NetworkSpeedService> startMonitor() {
        NetworkSpeedService.startMonitor(app);
        // Takes the intent startMonitor sent, builds the service from it, then delivers it as
        // start command 1 with no flags.
        Intent start = shadowOf(app).getNextStartedService();
        monitor = Robolectric.buildService(NetworkSpeedService.class, start).create().startCommand(0, 1);
        return monitor;
    }

    @After
    public void stopMonitor() {
        monitor.destroy();
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        Notification n = shadowOf(notices).getNotification(id);
        // Null when no notification with that id has been posted.
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void monitorRunsInTheForegroundShowsEachSecondsSpeedAndStopsOnRequest() {
        ServiceController<NetworkSpeedService> monitor = startMonitor();
        assertEquals(NetworkSpeedService.NOTIFICATION_ID, shadowOf(monitor.get()).getLastForegroundNotificationId());

        ShadowTrafficStats.setTotalRxBytes(125_000);
        ShadowTrafficStats.setTotalTxBytes(250_000);
        tick();
        // 125,000 bytes received in one second are 1,000,000 bits, shown as 1.00 Mbps; 250,000
        // bytes sent are 2.00 Mbps.
        assertEquals("↓ 1.00 Mbps   ↑ 2.00 Mbps", text(NetworkSpeedService.NOTIFICATION_ID));

        // The stop intent is delivered as the next start command, and the service must stop
        // itself.
        monitor.withIntent(new Intent("ACTION_STOP_SERVICE")).startCommand(0, 2);
        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
    }

    @Test
    public void mobileDataRaisesTheWarningAtItsThresholdAndTheLimitOnlyWhenEnabled() {
        // Warning and limit are both set to 1, which the warning notice reports as 1 GB.
        AppSettings.editor.putLong("TAG_DATA_WARNING", 1L).putLong("TAG_DATA_LIMIT", 1L).commit();
        startMonitor();
        ShadowTrafficStats.setTotalRxBytes(600 * MIB);
        tick();
        // 600 MiB (629,145,600 bytes) stays under the 1 GB threshold, so notice 157 is absent;
        // 1100 MiB (1,153,433,600 bytes) passes it at the next tick.
        assertNull(text(157));

        ShadowTrafficStats.setTotalRxBytes(1100 * MIB);
        tick();
        assertEquals("You have used 1 GB of mobile data.", text(157));
        // Once the warning has been shown, its stored value reads 0.
        assertEquals(0L, AppSettings.settings.getLong("TAG_MOBILE_DATA_SAVE_WARNING", -1L));
        // the limit is off by default
        assertNull(text(158));

        AppSettings.editor.putBoolean("IS_ENABLE_DATA_LIMIT", true).commit();
        // Only the setting changes, so the next tick alone must raise limit notice 158.
        tick();
        assertNotNull(text(158));
        assertEquals(0L, AppSettings.settings.getLong("TAG_MOBILE_DATA_SAVE_LIMIT", -1L));
        // half a second after the notice the VPN service is stopped (ServiceTask 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getNextStoppedService returns the earliest recorded stop, which must be the VPN service.
        assertEquals(OpenVPNService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void autoTestRunsInTheBackgroundOnlyWhenDue() throws Exception {
        ServiceController<NetworkSpeedService> monitor = startMonitor();
        // A last run 60 s ago is not due, so no test starts; a last run two hours ago is due.
        long now = System.currentTimeMillis();
        AppSettings.editor.putLong("KEY_TIME_RELOAD_TEST_MIN", now - 60_000L).commit();
        monitor.withIntent(new Intent("ACTION_AUTO_TEST")).startCommand(0, 2);
        assertNull(ConsentManager.activeTest);

        AppSettings.editor.putLong("KEY_TIME_RELOAD_TEST_MIN", now - 2 * 3_600_000L).commit();
        // the run ends early (no configuration to read): what counts is that it starts and is stamped when over
        System.setProperty("speedtest.config.url", server.baseUrl() + "/no-config");
        monitor.withIntent(new Intent("ACTION_AUTO_TEST")).startCommand(0, 3);
        assertNotNull(ConsentManager.activeTest);
        // Polls up to 400 rounds of 50 ms looper time and 20 ms real sleep, until the run writes a
        // stamp at or after now.
        for (int i = 0; i < 400 && AppSettings.settings.getLong("KEY_TIME_RELOAD_TEST_MIN", 0L) < now; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Restores the configuration address for the tests that follow.
        System.setProperty("speedtest.config.url", server.baseUrl() + "/speedtest-config.php");
        // the finished run is stamped
        assertTrue(AppSettings.settings.getLong("KEY_TIME_RELOAD_TEST_MIN", 0L) >= now);
    }

    @Test
    public void tappingTheResultNoticeOpensTheLatestResult() {
        ServiceController<NetworkSpeedService> monitor = startMonitor();
        ResultSpeedTest first = new ResultSpeedTest();
        first.setDownload(10_000_000);
        // invokeSuspend is called directly with Unit.INSTANCE, so the job body runs on the test
        // thread.
        new ResultNotificationJob(monitor.get(), first, null).invokeSuspend(Unit.INSTANCE);
        ResultSpeedTest second = new ResultSpeedTest();
        second.setDownload(50_000_000);
        new ResultNotificationJob(monitor.get(), second, null).invokeSuspend(Unit.INSTANCE);

        // Both results use notice id 1458, so the notice holds the second one; its pending
        // intent's saved intent carries that result.
        Intent open = shadowOf(shadowOf(notices).getNotification(1458).contentIntent).getSavedIntent();
        // 50,000,000 is the second result's download, and a delta of 0 demands an exact match.
        assertEquals(50_000_000, ((ResultSpeedTest) open.getParcelableExtra("result")).getDownload(), 0);
    }
}
