/*
 * Runs the speed test from the gauge's start button against a LocalServer and checks the whole
 * path. That path covers the ACTION_OPEN_RESULT intent carrying the measured result, the upload
 * reaching the chosen server, the saved Room row getting its network id, and the server picker.
 * Two failure tests point the config URL or the chosen server at a port that was just closed. They
 * record TestFailure values through a proxy listener added to ConsentManager.listeners and check
 * that the run ends with the start button back. Both remove their listener in a finally block,
 * because the listener list is shared. A separate test checks that CooldownTracker caps a cooldown
 * whose stored time lies beyond the current uptime.
 */
package app.speedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.speedtest.ConsentManager;
import app.speedtest.SpeedTestListener;
import app.speedtest.TestFailure;
import app.speedtest.dialog.LanguageDialog;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import host.AppHostRunner;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CooldownTracker;

/** The speed-test tab: GO runs a whole test against the local server, or reports where it failed. */
@RunWith(AppHostRunner.class)
public class SpeedTestFragmentTest {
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
    public void goRunsTheTestSavesAndUploadsTheResultAndOpensIt() throws Exception {
        // Signed in, so the finished result is also uploaded to the API, whose answer later gives
        // the Room row its network id.
        MainScreen.signIn("gauge@example.com");
        MainScreen screen = MainScreen.start();
        screen.gauge().binding.startView.performClick();

        // Forty seconds of real time, because a whole download and upload run must finish before
        // the result opens.
        Intent open = screen.nextStartedActivity(40000);
        assertEquals("ACTION_OPEN_RESULT", open.getAction());
        ResultSpeedTest result = open.getParcelableExtra("result");
        // All three measured values must be positive, so a run that skipped a phase fails here.
        assertTrue(result.getDownload() > 0 && result.getUpload() > 0 && result.getBytesSent() > 0);
        assertTrue(result.getServerTest(), result.getServerTest().startsWith("Local test server - "));
        // The upload went to the chosen server.
        String serverId = SpeedTestAppTQC.instance.speedTestResult.getServerTQC().getId();
        // The chosen server's id, parsed as an int, keys the byte count the LocalServer recorded
        // for uploads to that server.
        assertTrue(server.uploadedBytes(Integer.parseInt(serverId)) > 0);
        screen.deliver(open);
        Fragment shown = screen.activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
        List<String> texts = MainScreen.texts(shown.requireView());
        // The opened screen must show both the server name from the result and the text Local
        // loopback.
        assertTrue(texts.toString(), texts.contains(result.getServerTest()) && texts.contains("Local loopback"));
        // Saved in Room; the API's answer to the upload gives the row its network id.
        MainScreen.waitFor("the uploaded result's id", 5000, () -> idNetwork(result.getId()) != null);
        assertTrue(screen.gauge().binding.startView.getVisibility() == View.VISIBLE);
        // the server row is back and opens the picker
        assertTrue(screen.gauge().binding.containerServerTqc.isShown());
        screen.gauge().binding.containerServerTqc.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LanguageDialog);
        screen.close();
    }

    @Test
    public void unreachableConfigEndsTheRunWithLoadConfigAndTheStartButtonBack() throws Exception {
        List<TestFailure> failures = new CopyOnWriteArrayList<>();
        SpeedTestListener listener = failureListener(failures);
        ConsentManager.listeners.add(listener);
        // Keeps the old value so the finally block can restore it for later tests.
        String configUrl = System.getProperty("speedtest.config.url");
        // Port 0 takes a free port, and closing the socket at the end of this block leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("speedtest.config.url", "http://127.0.0.1:" + closed.getLocalPort() + "/speedtest-config.php");
        }
        MainScreen screen = MainScreen.start();
        try {
            screen.gauge().binding.startView.performClick();
            // Allows thirty seconds of real time for the config request to fail; run(500) then
            // lets the UI react before the checks.
            MainScreen.waitFor("the failure", 30000, () -> !failures.isEmpty());
            MainScreen.run(500);
        } finally {
            System.setProperty("speedtest.config.url", configUrl);
            ConsentManager.listeners.remove(listener);
        }
        // Exactly one failure, LoadConfig: one onFailure call and no later stage reported.
        assertEquals(List.of(TestFailure.LoadConfig), failures);
        // The run has ended: no test is active, a dialog is still showing and the start button is
        // visible again.
        assertNull(ConsentManager.activeTest);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, screen.gauge().binding.startView.getVisibility());
        screen.close();
    }

    @Test
    public void cooldownSavedBeforeARebootLastsAtMostFourHours() {
        CooldownTracker cooldown = new CooldownTracker(SpeedTestAppTQC.instance);
        // last_used_time counts from boot; this one was saved 50 hours into the uptime before a reboot.
        cooldown.prefs.edit().putInt("test_count", 2).putLong("last_used_time", SystemClock.elapsedRealtime() + 50 * 3600000L).commit();
        // Even so, the remaining cooldown must not exceed 4 * 3600000 ms, that is four hours.
        assertTrue(cooldown.remainingCooldown() <= 4 * 3600000L);
    }

    @Test
    public void unreachableChosenServerEndsTheRunWithFindBestServer() throws Exception {
        List<TestFailure> failures = new CopyOnWriteArrayList<>();
        SpeedTestListener listener = failureListener(failures);
        ConsentManager.listeners.add(listener);
        MainScreen screen = MainScreen.start();
        ResultSpeedTest chosen = new ResultSpeedTest();
        try (ServerSocket closed = new ServerSocket(0)) {
            // The chosen server's url points at the closed port, so the run cannot reach it.
            chosen.getConfig().bestServer = Map.of("url", "http://127.0.0.1:" + closed.getLocalPort() + "/upload.php");
        }
        // Replaces the app's current result, so the next run starts from this config and its best
        // server.
        SpeedTestAppTQC.instance.speedTestResult = chosen;
        try {
            screen.gauge().binding.startView.performClick();
            MainScreen.waitFor("the failure", 30000, () -> !failures.isEmpty());
            MainScreen.run(500);
        } finally {
            ConsentManager.listeners.remove(listener);
        }
        // Exactly one failure, at the FindBestServer stage.
        assertEquals(List.of(TestFailure.FindBestServer), failures);
        assertNull(ConsentManager.activeTest);
        assertEquals(View.VISIBLE, screen.gauge().binding.startView.getVisibility());
        screen.close();
    }

    private static SpeedTestListener failureListener(List<TestFailure> failures) {
        // A dynamic proxy implements SpeedTestListener: onFailure records its TestFailure, and
        // equals compares identity so that ConsentManager.listeners.remove finds this same
        // instance.
        return (SpeedTestListener) Proxy.newProxyInstance(SpeedTestListener.class.getClassLoader(), new Class<?>[]{SpeedTestListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onFailure")) {
                        failures.add((TestFailure) args[0]);
                    }
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                });
    }

    /**
     * Reads id_network of the Room row with this id straight from the database on another thread;
     * null means no such row yet or no network id yet, and the wait treats it as not done.
     */
    private static String idNetwork(long id) {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(() -> {
                try (Cursor c = SpeedTestAppTQC.instance.getCacheStore().database
                        .query("SELECT id_network FROM results_speed_test WHERE id = ?", new Object[]{id})) {
                    return c.moveToFirst() ? c.getString(0) : null;
                }
            }).get();
        } catch (Exception e) {
            // Wraps any failure, interruption included, so the caller can use this method inside a
            // BooleanSupplier.
            throw new AssertionError(e);
        } finally {
            io.shutdown();
        }
    }
}
