/*
 * Forwards each VPN status update to a new ConnectionStateHandler coroutine launched in the app's
 * applicationScope.
 */
package app.speedtest.async;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

public final class VpnStatusListener implements VpnStatus.StateListener {
    public final SpeedTestAppTQC speedTest;

    public VpnStatusListener(SpeedTestAppTQC speedTestAppTQC) {
        this.speedTest = speedTestAppTQC;
    }

    /**
     * The connected profile name is ignored.
     */
    @Override
    public final void setConnectedVPN(String str) {
    }

    @Override
    public final void updateState(String title, String message, int code, ConnectionStatus level, Intent intent) {
        SpeedTestAppTQC speedTestAppTQC = this.speedTest;
        // Only level is passed on, and title, message, code and intent are dropped; the handler
        // treats a null level as disconnected.
        BuildersKt.launch(speedTestAppTQC.applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionStateHandler(level, speedTestAppTQC, null));
    }
}
