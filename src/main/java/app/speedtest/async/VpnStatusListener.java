package app.speedtest.async;

import O6.CoroutineLauncher;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import f6.ConnectionLevel;
import f6.StateListener;

/**
 * Ignores status messages. Only the level of a state change is used: each change launches its own
 * ConnectionStateHandler on the app's application scope, and title, message, code and intent are
 * dropped.
 */
public final class VpnStatusListener implements StateListener {
    public final SpeedTestAppTQC speedTest;

    public VpnStatusListener(SpeedTestAppTQC speedTestAppTQC) {
        this.speedTest = speedTestAppTQC;
    }

    @Override
    public final void onStatusMessage(String str) {
    }

    @Override
    public final void onStateChanged(String title, String message, int code, ConnectionLevel level, Intent intent) {
        SpeedTestAppTQC speedTestAppTQC = this.speedTest;
        CoroutineLauncher.launch(speedTestAppTQC.applicationScope, null, new ConnectionStateHandler(level, speedTestAppTQC, null), 3);
    }
}
