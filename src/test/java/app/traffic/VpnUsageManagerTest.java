/*
 * Drives the VPN quota manager by feeding VPN states and byte counts into the status callbacks and
 * running the main looper, then reads the manager's fields and prefs. Tests set remainingTime,
 * usedData and resetCountdown directly to reach a state quickly. await then waits for the
 * disconnect job the manager schedules. A disconnect shows up as a started service with the
 * disconnect action. tunnelDown runs after every test, so no test starts connected.
 */
package app.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;
import host.AppHostRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The free-VPN quota: connect time, data cap and the reset window (prefs "vpn_prefs"). */
@RunWith(AppHostRunner.class)
public class VpnUsageManagerTest {
    private static final long GIB = 1L << 30;
    private final SpeedTestAppTQC app = SpeedTestAppTQC.instance;

    // The stand-in's state is static: leave it down, with no bytes counted, for the next test's app.
    @After
    public void tunnelDown() {
        VpnStatus.updateByteCount(0, 0);
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 200 times, each time advancing the main looper by 50 ms and sleeping 20 ms so
     * that other threads can run, which gives at most 10 s of looper time. The final assert fails
     * the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean disconnectSent() {
        Intent i;
        // Each call takes one started service off the queue, so a later call sees only services
        // started since then; a false answer means the queue was drained.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if ("de.blinkt.openvpn.DISCONNECT_VPN".equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void connectTimeRunsDownASecondATickThenDisconnectsAndStartsTheResetWindow() throws Exception {
        VpnUsageManager quota = app.getNetworkClient();
        // Two seconds of connect time, so two one-second ticks after CONNECTED use it up and the
        // disconnect job appears.
        quota.remainingTime = 2000L;
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        await(() -> quota.disconnectJob != null);

        assertEquals(ConnectionState.Disconnected, quota.state);
        assertEquals(0L, quota.remainingTime);
        assertEquals(0L, quota.prefs.getLong("remaining_time", -1L));
        assertTrue(disconnectSent());
        assertFalse(quota.canConnect());
        // out of time: the reset window runs (4 h; not waited for here)
        quota.disconnectJob.cancel(null);
    }

    @Test
    public void theResetWindowTopsTimeUpToHalfAnHourAndClearsTheDataUsed() throws Exception {
        VpnUsageManager quota = app.getNetworkClient();
        quota.remainingTime = 0L;
        quota.setUsedData(GIB);
        // With 1000 ms of the window left, refreshState ends it within the polling bound. At the
        // end, time is topped up to 1,800,000 ms (30 min), used_data is 0 and the countdown is
        // back at 14,400,000 ms (4 h).
        quota.resetCountdown = 1000L;
        quota.refreshState();
        await(() -> quota.disconnectJob == null && quota.remainingTime > 0);
        assertEquals(1_800_000L, quota.remainingTime);
        assertEquals(0L, quota.prefs.getLong("used_data", -1L));
        assertEquals(14_400_000L, quota.prefs.getLong("reset_countdown", -1L));

        // data cap reached with time to spare: the window clears the data, a larger time balance stays
        quota.remainingTime = 3_600_000L;
        // 2 GiB used blocks connecting even with an hour of time left.
        quota.setUsedData(2 * GIB);
        assertFalse(quota.canConnect());
        quota.resetCountdown = 1000L;
        quota.refreshState();
        await(() -> quota.disconnectJob == null && quota.usedData == 0L);
        assertEquals(3_600_000L, quota.remainingTime);
        assertTrue(quota.canConnect());
    }

    @Test
    public void downloadingTheDataCapEndsTheConnection() throws Exception {
        VpnUsageManager quota = app.getNetworkClient();
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        // A zero count comes first, so later counts are measured from it. usedData follows the
        // first, incoming figure: 1 GiB in and 5 GiB out give 1 GiB used, below the cap.
        VpnStatus.updateByteCount(0, 0);
        VpnStatus.updateByteCount(GIB, 5 * GIB);
        assertEquals(GIB, quota.usedData);
        assertFalse(disconnectSent());
        // At 2 GiB in, the cap is reached and the manager drops to Disconnected and sends the
        // disconnect within this call, with no looper run needed.
        VpnStatus.updateByteCount(2 * GIB, 5 * GIB);
        assertEquals(ConnectionState.Disconnected, quota.state);
        assertTrue(disconnectSent());
        assertFalse(quota.canConnect());
    }
}
