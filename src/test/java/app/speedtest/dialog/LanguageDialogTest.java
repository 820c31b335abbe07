/*
 * Drives the speed-test tab's server picker end to end against a LocalServer that is started once
 * for the class and stopped after it. The test opens the picker from the gauge and checks that the
 * default country's servers are listed, then taps one. It then checks that the pick shows on the
 * gauge, becomes the config's best server, and is the server that a started run names on its
 * result. The server is static, so the test's base URL stays the same from start to finish.
 */
package app.speedtest.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.speedtest.ConsentManager;
import app.speedtest.ui.MainScreen;
import app.speedtest.ui.SpeedTestFragment;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.List;
import java.util.Map;

import host.AppHostRunner;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The server picker of the speed-test tab: servers of a country from the REST API; the pick is the test's server. */
@RunWith(AppHostRunner.class)
public class LanguageDialogTest {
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
    public void pickedServerIsShownAndTheTestRunsAgainstIt() throws Exception {
        MainScreen screen = MainScreen.start();
        SpeedTestFragment gauge = screen.gauge();
        gauge.binding.containerServerTqc.performClick();
        // The picker's list is filled from a request, so running the main screen's loop for 1000
        // ms lets the reply arrive and the rows render before their texts are read.
        MainScreen.run(1000);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<String> listed = MainScreen.texts(picker.getWindow().getDecorView());
        // No country was chosen yet: the default one (US) and its servers.
        assertTrue(listed.toString(), listed.containsAll(List.of("US", "New York", "Los Angeles")));

        MainScreen.tap(picker.getWindow().getDecorView(), "Los Angeles");
        MainScreen.run(500);
        assertFalse(picker.isShowing());
        assertTrue(MainScreen.texts(gauge.binding.root).containsAll(List.of("Local test server", "Los Angeles")));
        // bestServer is a plain map. The expected "url" joins the local server's base URL with an
        // upload path, so a match shows that the config now points at the picked entry on this
        // server.
        Map<String, String> chosen = SpeedTestAppTQC.instance.speedTestResult.getConfig().bestServer;
        assertEquals(server.baseUrl() + "/speedtest/1007/upload.php", chosen.get("url"));

        ResultSpeedTest result = SpeedTestAppTQC.instance.speedTestResult;
        // Clearing the server name first lets the wait below tell this run's result apart from any
        // name set earlier.
        result.setServerTest(null);
        gauge.binding.startView.performClick();
        // The run measures latency against the picked server and names it on the result.
        MainScreen.waitFor("the server of the run", 5000, () -> result.getServerTest() != null);
        assertEquals("Local test server - Los Angeles", result.getServerTest());
        // The latency only has to fall in the range 0 to 9999, since the local server's real
        // timing varies from run to run.
        assertTrue(result.getLatency() >= 0 && result.getLatency() < 10000);
        screen.close();
        // After close, ConsentManager must hold no active test, so closing the screen leaves no
        // run behind.
        assertTrue(ConsentManager.activeTest == null);
    }
}
