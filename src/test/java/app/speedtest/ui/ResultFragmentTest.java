/*
 * Opens the result screen in MainActivityTQC by sending ACTION_OPEN_RESULT intents built from
 * hand-filled ResultSpeedTest objects. It then checks the shown texts, the quality band, the retry
 * path back to the gauge and the share chooser. MainScreen drives the activity, lets main-looper
 * time pass and reads the visible texts. A second result is delivered to the running activity as a
 * new intent, so the first test also checks that the screen replaces the old values.
 */
package app.speedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.speedtest.ConsentManager;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import host.AppHostRunner;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The result screen: one result's details and its quality band from calculateStrengthScore. */
@RunWith(AppHostRunner.class)
public class ResultFragmentTest {
    /**
     * One server for the whole class: started before the first test and stopped after the last.
     */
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
    public void showsTheDetailsAndTheQualityBandOfTheResult() throws Exception {
        // The assertion below expects 95_000_000 and 40_000_000 to show as 95.00 and 40.00, and
        // latency 8.0 and jitter 1.5 to show as Ping 8.00ms and Jitter 1.50ms.
        ResultSpeedTest fast = result(95_000_000, 40_000_000, 8.0, 1.5);
        MainScreen screen = MainScreen.start(open(fast));
        List<String> shown = screen.texts();
        assertTrue(shown.toString(), shown.containsAll(List.of("95.00", "40.00", "Ping 8.00ms", "Jitter 1.50ms", "Drop 0.00%",
                "home-wifi", "Example ISP", "192.168.1.20", "203.0.113.7", "Local test server - Mainz", fast.formatTimeSaveNew())));
        // The band is compared with the app's own string resource, so the check does not depend on
        // the device language.
        assertTrue(shown.contains(screen.activity.getString(R.string.quality_great)));

        // A slow line with a long ping lands in the lowest band.
        screen.deliver(open(result(2_000_000, 500_000, 180.0, 40.0)));
        // The screen is read again, because the earlier list was taken before the new intent
        // arrived.
        shown = screen.texts();
        assertTrue(shown.toString(), shown.containsAll(List.of("2.00", "0.50", screen.activity.getString(R.string.quality_poor))));
        // The first download value must be gone, so the delivered result took the place of the
        // first one on screen.
        assertFalse(shown.contains("95.00"));

        // Test again: back on the gauge, a new run starts.
        MainScreen.tap(screen.activity.getWindow().getDecorView(), "Test again");
        // Tapping Test again starts an activity with ACTION_RETRY instead of changing the screen;
        // the test hands that intent back with deliver, as Android would deliver it to the running
        // activity.
        Intent retry = screen.nextStartedActivity(1000);
        assertEquals("ACTION_RETRY", retry.getAction());
        screen.deliver(retry);
        assertNotNull(ConsentManager.activeTest);
        // With the retry delivered, a test is set as active and the gauge hides its start button.
        assertEquals(View.GONE, screen.gauge().binding.startView.getVisibility());
        screen.close();
    }

    @Test
    public void shareOpensTheChooserWithTheResultImage() throws Exception {
        // A device has one data directory per process; here each test has its own, so the roots that
        // FileProvider keeps from an earlier test's directory go first.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, so it must be made accessible before
        // it can be read and cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainScreen screen = MainScreen.start(open(result(95_000_000, 40_000_000, 8.0, 1.5)));
        // The result screen is the fragment that sits in containerId after the start intent.
        ResultFragment shown = (ResultFragment) screen.activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
        shown.binding.binding.resultView.resultShareButton.performClick();
        // Waits up to five seconds of real time for the chooser, letting main-looper time pass
        // meanwhile.
        Intent chooser = screen.nextStartedActivity(5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the share intent carries the
        // image's content URI in EXTRA_STREAM.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalravex.solution.speed.test.fileprovider", image.getAuthority());
        // The URI's last segment names a file in the cache directory; a non-empty file shows the
        // image was written.
        assertTrue(new File(screen.activity.getCacheDir(), image.getLastPathSegment()).length() > 0);
        screen.close();
    }

    /**
     * Builds the same kind of intent the app sends when it opens a result; the result travels as
     * the parcelable extra result.
     */
    private static Intent open(ResultSpeedTest result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityTQC.class);
        intent.setAction("ACTION_OPEN_RESULT");
        intent.putExtra("result", result);
        return intent;
    }

    /**
     * Fixes the network fields so every result shows the same texts, and timeSave is one fixed
     * instant that formatTimeSaveNew turns into the expected date text.
     */
    private static ResultSpeedTest result(double download, double upload, double latency, double jitter) {
        ResultSpeedTest result = new ResultSpeedTest();
        result.setDownload(download);
        result.setUpload(upload);
        result.setLatency(latency);
        result.setJitter(jitter);
        result.setSsid("home-wifi");
        result.setIspConnect("Example ISP");
        result.setIpLocal("192.168.1.20");
        result.setIpPublic("203.0.113.7");
        result.setServerTest("Local test server - Mainz");
        result.setTimeSave(1_700_000_000_000L);
        return result;
    }
}
