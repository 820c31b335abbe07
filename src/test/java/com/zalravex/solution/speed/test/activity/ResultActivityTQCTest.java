/*
 * Opens the result screen with results built by open, then checks the figures in the chosen unit,
 * the quality label and bar, the Test again button, and when the rating dialog appears. Each open
 * resets the dialog record first, so getLatestDialog reflects only that screen. RATE_COUNT and
 * IS_RATE in AppSettings drive the rating prompt, and a result opened from the history leaves both
 * alone.
 */
package com.zalravex.solution.speed.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.speedtest.dialog.InfoDialog;
import app.speedtest.dialog.RatingDialog;

import com.google.android.gms.internal.ads.ResultDetailsBinding;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.ui.StatusSignalTQC;

import app.speedtest.signals.SpeedTestBinding;
import host.AppHostRunner;
import localserver.LocalServer;
import prefs.AppSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppHostRunner.class)
public class ResultActivityTQCTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // download and upload in bit/s, latency and jitter in ms, drop in percent
    private static ResultActivityTQC open(double download, double upload, double latency, double jitter, float drop, boolean fromHistory) {
        ResultSpeedTest result = new ResultSpeedTest();
        result.setDownload(download);
        result.setUpload(upload);
        result.setLatency(latency);
        result.setJitter(jitter);
        result.setDrop(drop);
        // Without this reset, the null check on a history result would still see an earlier
        // screen's dialog.
        ShadowDialog.reset();
        Intent intent = new Intent().putExtra("result", result).putExtra("IS_FROM_HISTORY", fromHistory);
        return Robolectric.buildActivity(ResultActivityTQC.class, intent).setup().get();
    }

    private static String quality(ResultActivityTQC screen) {
        return ((TextView) screen.binding.resultBlock.resultInfo.resultQualityText).getText().toString();
    }

    @Test
    public void showsTheResultInTheChosenUnitWithItsQuality() {
        // Unit 1 shows KB/s: 50,000,000 bit/s is 50,000,000 / 8 / 1000 = 6250.00, and 10,000,000
        // bit/s gives 1250.00.
        AppSettings.editor.putInt("TAG_SETTING_UNIT", 1).commit();
        ResultActivityTQC screen = open(50_000_000, 10_000_000, 0, 0, 0f, true);

        SpeedTestBinding figures = screen.binding.resultBlock.speedTest;
        assertEquals("6250.00", ((TextView) figures.downloadGauge).getText().toString());
        assertEquals("1250.00", ((TextView) figures.uploadGauge).getText().toString());
        assertEquals("KB/s", ((TextView) figures.statusLabel).getText().toString());
        assertEquals("KB/s", figures.titleLabel.getText().toString());
        // Score 70 is fair; the bar fills to the score.
        assertEquals(screen.getString(R.string.txt_fair), quality(screen));
        // Waits out the bar's animation so its value has reached the score.
        Screens.settle(1700);
        assertEquals(70f, ((StatusSignalTQC) screen.binding.resultBlock.resultInfo.resultQualityGauge).value, 0.01f);

        // Test again reopens the main screen with ACTION_RETRY and closes this one.
        Screens.tap(screen, "Test again");
        Intent retry = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivityTQC.class.getName(), retry.getComponent().getClassName());
        assertEquals("ACTION_RETRY", retry.getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qualityIsNormalAboveSeventyFairAboveFortyElsePoor() {
        // The bounds are strict: 70 is fair and 40 is poor, while 80 and 45 clear them.
        assertEquals("Normal", quality(open(50_000_000, 20_000_000, 200, 0, 0f, true)));   // 80
        assertEquals("Fair", quality(open(0, 20_000_000, 0, 0, 0f, true)));               // 45
        assertEquals("Poor", quality(open(0, 15_000_000, 0, 0, 0f, true)));               // 40
    }

    @Test
    public void ratingIsAskedOnEveryThirdResultUntilRated() {
        AppSettings.putBoolean("TAG_SETTING_MONITOR", false);
        // Each non-history open adds one to RATE_COUNT; only the pass at count 3 shows the rating
        // dialog, while counts 2 and 4 show the info dialog.
        for (int count = 2; count <= 4; count++) {
            AppSettings.editor.putInt("RATE_COUNT", count).commit();
            open(0, 0, 0, 0, 0f, false);
            Dialog shown = ShadowDialog.getLatestDialog();
            assertEquals("count " + count, count == 3 ? RatingDialog.class : InfoDialog.class, shown.getClass());
            assertEquals(count + 1, AppSettings.settings.getInt("RATE_COUNT", 0));
        }
        // A result opened from the history neither asks nor counts.
        AppSettings.editor.putInt("RATE_COUNT", 6).commit();
        open(0, 0, 0, 0, 0f, true);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(6, AppSettings.settings.getInt("RATE_COUNT", 0));

        // Four stars and submit: rated for good, and the store page opens.
        ResultActivityTQC screen = open(0, 0, 0, 0, 0f, false);
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        rating.binding.star4.performClick();
        rating.binding.submitButton.performClick();
        // The rating is stored for good as IS_RATE, and the store page intent names this app's
        // package.
        assertTrue(AppSettings.getBoolean("IS_RATE", false));
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
        // The count of 9 would ask again, but IS_RATE stops it; instanceof is also false when no
        // dialog appears at all, so either outcome passes.
        AppSettings.editor.putInt("RATE_COUNT", 9).commit();
        open(0, 0, 0, 0, 0f, false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }
}
