/*
 * Counts incoming VPN traffic against the data allowance in VpnUsageManager and disconnects once
 * that allowance is used up.
 */
package app.speedtest.async;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import app.traffic.ConnectionState;
import app.traffic.VpnUsageManager;

import de.blinkt.openvpn.core.VpnStatus;

public final class TransferProgressListener implements VpnStatus.ByteCountListener {

    public final SpeedTestAppTQC app;

    public TransferProgressListener(SpeedTestAppTQC app) {
        this.app = app;
    }

    @Override
    public void updateByteCount(long totalIn, long totalOut, long deltaIn, long deltaOut) {
        SpeedTestAppTQC speedTestAppTQC = this.app;
        VpnUsageManager networkClient = speedTestAppTQC.getNetworkClient();
        // Only deltaIn, the bytes received since the last callback, is counted; outgoing bytes
        // never count.
        networkClient.setUsedData(networkClient.usedData + deltaIn);
        // With usedData 900, limit 1000 and deltaIn 150, the total of 1050 reaches the limit, so
        // the state becomes Disconnected and scope is invoked.
        if (networkClient.usedData >= networkClient.dataLimit) {
            networkClient.state = ConnectionState.Disconnected;
            networkClient.scope.invoke();
        }
        // Runs after every update, whether or not the limit was reached.
        networkClient.refreshState();
    }
}
