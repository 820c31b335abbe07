/*
 * Drives the history tab of MainActivityTQC against a LocalServer. Saved results are inserted
 * straight into the app's Room cache or uploaded through the REST API, and the tests check the
 * tab's RecyclerView, the opened result screen, and the delete and sign-out paths. One test reads
 * a unit picked in settings back from the history header and the gauge panel. Room work goes
 * through onIo on its own thread, since Room refuses main-thread queries by default. Waits run the
 * main looper until a condition holds, so list contents are read only after the adapter and the
 * layout have caught up.
 */
package app.speedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.speedtest.ProfileProvider;
import app.speedtest.signals.FragmentHistoryBinding;
import app.speedtest.signals.SpeedTestBinding;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import host.AppHostRunner;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The history tab: saved results (Room when logged out, the REST API when logged in), open one, delete it. */
@RunWith(AppHostRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SpeedTestFragment2Test {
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
    public void loggedOutListsSavedResultsNewestFirstAndDeletingOneRemovesIt() throws Exception {
        // More results than one page (100): the first page holds the newest.
        onIo(() -> {
            // Inserts 101 rows with download i * 1_000_000 and timeSave one minute apart, so row
            // 101 is the newest and shows as 101.00.
            for (int i = 1; i <= 101; i++) {
                SpeedTestAppTQC.instance.getCacheStore().insert(result(i * 1_000_000, 1_700_000_000_000L + i * 60_000L));
            }
            return null;
        });
        MainScreen screen = MainScreen.start();
        ((View) screen.activity.binding.historyTab).performClick();
        RecyclerView list = screen.history().binding.recyclerView;
        // Waits for exactly 100 items, one page, and for more than one laid-out row, because the
        // adapter count can change before the RecyclerView lays out its children.
        MainScreen.waitFor("a page of rows", 10000, () -> screen.history().getAdapter().getItemCount() == 100 && list.getChildCount() > 1);
        List<String> rows = MainScreen.texts(list);
        // Newest first: 101.00 must be present and must come before 100.00 in the top-to-bottom
        // order of the texts.
        assertTrue(rows.toString(), rows.indexOf("101.00") >= 0 && rows.indexOf("101.00") < rows.indexOf("100.00"));

        // Tapping the top row starts an activity for that result; delivering it back opens the
        // result screen in the running activity.
        list.getChildAt(0).performClick();
        screen.deliver(screen.nextStartedActivity(2000));
        ResultFragment shown = (ResultFragment) screen.activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
        // The opened result is the newest row, whose download was 101 * 1_000_000.
        assertEquals(101_000_000, shown.getResultSpeedTest().getDownload(), 0);
        shown.binding.binding.resultView.resultDeleteButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirms in the dialog by tapping its Delete text, as a user would.
        MainScreen.tap(confirm.getWindow().getDecorView(), "Delete");
        // The second condition keeps the wait from passing while the list is momentarily empty
        // during a refresh.
        MainScreen.waitFor("the row gone", 10000, () -> !MainScreen.texts(list).contains("101.00") && list.getChildCount() > 1);
        assertTrue(MainScreen.texts(list.getChildAt(0)).contains("100.00"));
        // 101 inserted minus the one deleted leaves 100 Room rows without a network id.
        assertEquals(100, (int) onIo(() -> SpeedTestAppTQC.instance.getCacheStore().getResultSpeedTestWithoutNetworkId().size()));
        screen.close();
    }

    @Test
    public void loggedInListsTheAccountsResultsAndSigningOutClearsTheHistory() throws Exception {
        // Signing in first makes the tab list the account's results from the API.
        MainScreen.signIn("history@example.com");
        ProfileProvider.getApiService().uploadSpeedTest(result(33_000_000, 1_700_000_000_000L)).execute();
        // This row exists only in Room; the wait below for exactly one row, showing 33.00, means
        // the logged-in tab lists only the account's upload.
        onIo(() -> SpeedTestAppTQC.instance.getCacheStore().insert(result(44_000_000, 1_700_000_600_000L)));
        MainScreen screen = MainScreen.start();
        ((View) screen.activity.binding.historyTab).performClick();
        RecyclerView list = screen.history().binding.recyclerView;
        MainScreen.waitFor("a row", 10000, () -> list.getChildCount() == 1);
        assertTrue(MainScreen.texts(list).contains("33.00"));

        ((View) screen.activity.binding.settingsTab).performClick();
        MainScreen.tap(screen.activity.getWindow().getDecorView(), "Sign out");
        // After Sign out the list must empty, and the next assertion checks that the local Room
        // rows were cleared as well.
        MainScreen.waitFor("an empty history", 10000, () -> screen.history().getAdapter().getItemCount() == 0);
        assertEquals(0, (int) onIo(() -> SpeedTestAppTQC.instance.getCacheStore().getResultSpeedTestWithoutNetworkId().size()));
        screen.close();
    }

    @Test
    public void aNewUsersFirstResultShowsTheChartPages() throws Exception {
        MainScreen screen = MainScreen.start();
        ((View) screen.activity.binding.historyTab).performClick();
        // Waits for the empty state first, so the row is inserted while the tab already shows no
        // history.
        MainScreen.waitFor("the empty history", 10000, () -> screen.history().binding.emptyGroup.getVisibility() == View.VISIBLE);
        onIo(() -> SpeedTestAppTQC.instance.getCacheStore().insert(result(21_000_000, 1_700_000_000_000L)));
        // what a finished test sends (OpenResultCoroutine)
        LocalBroadcastManager.getInstance(screen.activity).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        // Only the broadcast makes the tab reload; one row then appears and the chart pager must
        // be shown.
        MainScreen.waitFor("a row", 10000, () -> screen.history().binding.recyclerView.getChildCount() == 1);
        assertTrue(screen.history().binding.viewPager.isShown());
        screen.close();
    }

    @Test
    public void aUnitPickedInSettingsShowsOnTheSpeedTabAndTheHistoryHeader() throws Exception {
        MainScreen screen = MainScreen.start();
        ((View) screen.activity.binding.settingsTab).performClick();
        // Gives the settings fragment time to be created and laid out before its binding is used.
        MainScreen.run(300);
        ((SettingsFragment) screen.activity.settingsFragment.getValue()).binding.unitSecondText.performClick();
        MainScreen.run(500);
        FragmentHistoryBinding history = screen.history().binding;
        // Picking the second unit relabels both header columns, with a line break between
        // direction and unit.
        assertEquals(List.of("Download\nKB/s", "Upload\nKB/s"), List.of(history.primaryUnitText.getText().toString(), history.secondaryUnitText.getText().toString()));
        ((View) screen.activity.binding.speedTestTab).performClick();
        MainScreen.run(300);
        SpeedTestBinding panel = screen.gauge().binding.speedGroup;
        // Both labels of the gauge panel must show the same unit picked in settings.
        assertEquals(List.of("KB/s", "KB/s"), List.of(((TextView) panel.statusLabel).getText().toString(), panel.titleLabel.getText().toString()));
        screen.close();
    }

    /**
     * Upload is a quarter of download and latency is fixed, so rows differ only by download and
     * time.
     */
    private static ResultSpeedTest result(double download, long timeSave) {
        ResultSpeedTest result = new ResultSpeedTest();
        result.setDownload(download);
        result.setUpload(download / 4);
        result.setLatency(12.0);
        result.setTimeSave(timeSave);
        return result;
    }

    /**
     * Runs one call on a fresh single-thread executor and blocks for its value; get rethrows a
     * failure of the call wrapped in ExecutionException, and shutdown lets the thread end after
     * each call.
     */
    private static <T> T onIo(Callable<T> call) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(call).get();
        } finally {
            io.shutdown();
        }
    }
}
