/*
 * Checks SpeedTestState's rules against a LocalServer: the server list sorted by distance from the
 * client, the best-server choice, the jitter and drop of a server that does not answer, and speed
 * samples in bits per second. server builds entries in the same map form the state uses, with d as
 * the distance in kilometres, and closedUrl gives a url on which nothing listens.
 */
package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import host.AppHostRunner;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The engine's rules: server distances and order, the best-server choice, jitter and drop, speed in bit/s. */
@RunWith(AppHostRunner.class)
public class SpeedTestStateTest {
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
    public void serversAreSortedByTheirDistanceFromTheClientInKilometres() {
        SpeedTestState state = new SpeedTestState(new ResultSpeedTest());
        state.running = true;
        assertTrue(state.loadConfig());
        List<HashMap<String, String>> servers = state.getServers();
        // The local server's list yields fifteen servers.
        assertEquals(15, servers.size());
        // The client sits in Frankfurt: Frankfurt itself, then Mainz (about 34 km), ..., Sydney last.
        assertEquals("Frankfurt", servers.get(0).get("name"));
        // d is stored as text, so it is parsed before comparing; Frankfurt is 0 km from a client
        // located there.
        assertEquals(0.0, Double.parseDouble(servers.get(0).get("d")), 0);
        assertEquals("Mainz", servers.get(1).get("name"));
        assertEquals(33.7, Double.parseDouble(servers.get(1).get("d")), 1.0);
        assertEquals("Sydney", servers.get(14).get("name"));
        // Each distance must be no less than the one before, so the order is non-decreasing.
        for (int i = 1; i < servers.size(); i++) {
            assertTrue(Double.parseDouble(servers.get(i - 1).get("d")) <= Double.parseDouble(servers.get(i).get("d")));
        }
    }

    @Test
    public void bestServerIsAReachableOneOfThoseUnder250Km() throws Exception {
        ResultSpeedTest result = new ResultSpeedTest();
        SpeedTestState state = new SpeedTestState(result);
        List<HashMap<String, String>> servers = new ArrayList<>();
        // Down is nearest at 5 km but unreachable, Near is reachable at 30 km, and Far is
        // reachable but 600 km away.
        servers.add(server("Down", closedUrl(), 5));
        servers.add(server("Near", server.baseUrl() + "/speedtest/1002/upload.php", 30));
        servers.add(server("Far", server.baseUrl() + "/speedtest/1005/upload.php", 600));
        state.config.servers = servers;

        // Near wins because Down does not answer and Far is beyond 250 km.
        Map<String, String> best = state.findBestServer(true);
        assertEquals("Near", best.get("name"));
        // Choosing the server cuts the list from three entries to two.
        assertEquals(2, state.config.servers.size());
        assertEquals("Local test server - Near", result.getServerTest());
        assertTrue(result.getJitter() >= 0);
        // Drop stays 0 when the chosen server answers.
        assertEquals(0f, result.getDrop(), 0);
    }

    @Test
    public void jitterOfAServerThatDoesNotAnswerIsMinusOneAndCountsAsDrop() throws Exception {
        ResultSpeedTest result = new ResultSpeedTest();
        SpeedTestState state = new SpeedTestState(result);
        // An unreachable server gives jitter -1 and sets drop to 20.
        assertEquals(-1.0, state.calculateJitter(Map.of("url", closedUrl())), 0);
        assertEquals(20f, result.getDrop(), 0);
        assertTrue(state.calculateJitter(Map.of("url", server.baseUrl() + "/speedtest/1001/upload.php")) >= 0);
        // A later reachable server keeps drop at 20; the successful call does not reset it.
        assertEquals(20f, result.getDrop(), 0);
    }

    @Test
    public void speedSamplesAreInBitsPerSecond() {
        ResultSpeedTest result = new ResultSpeedTest();
        SpeedTestState state = new SpeedTestState(result);
        // 1,250,000 bytes in 2 s are 5,000,000 bit/s.
        new SpeedReporter(System.currentTimeMillis() - 2000, new AtomicLong(1_250_000), state, 0).run();
        new SpeedReporter(System.currentTimeMillis() - 4000, new AtomicLong(1_250_000), state, 1).run();
        // The tolerances cover the few milliseconds between the start time and the run.
        assertEquals(5_000_000, result.getDownload(), 50_000);
        // The byte counter is copied to the result as well.
        assertEquals(1_250_000, result.getBytesReceived());
        assertEquals(2_500_000, result.getUpload(), 25_000);
        assertEquals(1_250_000, result.getBytesSent());
    }

    private static HashMap<String, String> server(String name, String url, double km) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("sponsor", "Local test server");
        map.put("url", url);
        map.put("d", String.valueOf(km));
        return map;
    }

    private static String closedUrl() throws Exception {
        // Port 0 gives a free port, and the socket closes on return, so a request to this url
        // finds nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/upload.php";
        }
    }
}
