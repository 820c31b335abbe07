/*
 * Checks ConsentManager's setup-only run (config, server list, best server) against a LocalServer.
 * The first test drives the main screen: a VPN state change starts the search, the gauge's banner
 * shows while it runs and hides once a server is chosen, and afterwards the app's result holds
 * that server and ConsentManager has cleared its listeners and stopped running. The second test
 * points the config or server-list URL at a closed port and records the reporter's events, to
 * check which stage fails and that it is reported only once. runWithout restores the changed
 * property afterwards.
 */
package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.speedtest.ui.MainScreen;
import app.speedtest.ui.SpeedTestFragment;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.AppHostRunner;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The setup-only run (config, servers, best server) that start/requestConsent report to their reporters. */
@RunWith(AppHostRunner.class)
public class ConsentManagerTest {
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
    public void vpnStateChangeFindsTheBestServerAndTheGaugeShowsIt() throws Exception {
        MainScreen screen = MainScreen.start();
        SpeedTestFragment gauge = screen.gauge();
        // The VPN went down (its state listener schedules the check).
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        MainScreen.run(200);
        // The banner is visible while the search runs and becomes GONE once a best server is
        // chosen; waitFor allows 5 s.
        assertEquals(View.VISIBLE, gauge.binding.bannerView.getVisibility());
        MainScreen.waitFor("the best server", 5000, () -> gauge.binding.bannerView.getVisibility() == View.GONE);
        ResultSpeedTest found = SpeedTestAppTQC.instance.speedTestResult;
        // The server name reads sponsor, " - ", then name, so the local server's sponsor comes
        // first.
        assertTrue(found.getServerTest(), found.getServerTest().startsWith("Local test server - "));
        // The server shown and the config's best server point at the same url.
        assertEquals(found.getServerTQC().getUrl(), found.getConfig().bestServer.get("url"));
        assertTrue(MainScreen.texts(gauge.binding.containerServerTqc).containsAll(List.of("Local test server", "Local loopback")));
        // After the run no broadcast listener is left and running is false.
        assertTrue(ConsentManager.broadcastListeners.isEmpty());
        assertFalse(ConsentManager.running);
        screen.close();
    }

    @Test
    public void unreachableConfigOrServerListIsReportedOnceAsItsStage() throws Exception {
        // With the config unreachable only LoadConfig is reported; with the server list
        // unreachable, the config loads first and then GetServer fails.
        assertEquals(List.of("LoadConfig"), runWithout("speedtest.config.url"));
        assertEquals(List.of("config", "GetServer"), runWithout("speedtest.servers.url"));
    }

    private static List<String> runWithout(String setting) throws Exception {
        String url = System.getProperty(setting);
        // Port 0 picks a free port; the socket closes at the end of the try, so nothing listens on
        // it.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(setting, "http://127.0.0.1:" + closed.getLocalPort() + "/x");
        }
        try {
            Reporter reporter = new Reporter();
            ConsentManager.start(reporter);
            reporter.await();
            return reporter.events;
        } finally {
            // The old value is put back even when the run throws.
            System.setProperty(setting, url);
        }
    }

    private static final class Reporter implements SpeedTestReporter {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * volatile so await's loop sees a write made on the thread that reports.
         */
        volatile boolean done;

        @Override
        public void onConfigLoaded(AppConfig config) {
            events.add("config");
        }

        @Override
        public void onFailure(TestFailure failure) {
            events.add(failure.name());
            // A failure or a result ends the run for await.
            done = true;
        }

        @Override
        public void onResult(ResultSpeedTest result) {
            events.add("result");
            done = true;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue("no outcome", done);
            // The extra 100 ms let any further event arrive, so the list shows whether the outcome
            // came only once.
            Thread.sleep(100);
        }
    }
}
