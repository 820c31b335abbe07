package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.AppHostRunner;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The setup-only run (config, servers, best server) that start/requestConsent report to a reporter. */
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
    public void setupRunReportsTheConfigAndTheBestServerToEveryReporterOnce() throws Exception {
        Reporter first = new Reporter();
        Reporter second = new Reporter();
        ConsentManager.requestConsent(first);
        ConsentManager.start(second);
        first.await();
        second.await();
        for (Reporter reporter : List.of(first, second)) {
            assertEquals(List.of("config", "result"), reporter.events);
            assertTrue(reporter.result.getServerTest().startsWith("Local test server - "));
            assertEquals("Local loopback", reporter.result.getIspConnect());
        }
        assertTrue(ConsentManager.broadcastListeners.isEmpty());
        assertFalse(ConsentManager.running);
    }

    @Test
    public void unreachableConfigOrServerListIsReportedAsItsStage() throws Exception {
        assertEquals(List.of("LoadConfig"), runWithout("speedtest.config.url"));
        assertEquals(List.of("config", "GetServer"), runWithout("speedtest.servers.url"));
    }

    private static List<String> runWithout(String setting) throws Exception {
        String url = System.getProperty(setting);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(setting, "http://127.0.0.1:" + closed.getLocalPort() + "/x");
        }
        try {
            Reporter reporter = new Reporter();
            ConsentManager.start(reporter);
            reporter.await();
            return reporter.events;
        } finally {
            System.setProperty(setting, url);
        }
    }

    private static final class Reporter implements SpeedTestReporter {
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile ResultSpeedTest result;
        volatile boolean done;

        @Override
        public void onConfigLoaded(AppConfig config) {
            events.add("config");
        }

        @Override
        public void onFailure(TestFailure failure) {
            events.add(failure.name());
            done = true;
        }

        @Override
        public void onResult(ResultSpeedTest result) {
            this.result = result;
            events.add("result");
            done = true;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue("no outcome", done);
            Thread.sleep(100);
        }
    }
}
