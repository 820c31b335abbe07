package app.speedtest.async;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import kotlin.Pair;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * VPN log listener: takes the server address out of each connect line and announces it.
 */
public final class ServerAddressListener implements VpnStatus.LogListener {

    public final SpeedTestAppTQC app;

    public ServerAddressListener(SpeedTestAppTQC app) {
        this.app = app;
    }

    @Override
    public void newLog(LogItem entry) {
        SpeedTestAppTQC speedTestAppTQC = this.app;
        String asString = entry.getString(speedTestAppTQC);
        // Picks the IPv4 address and port of the server out of the log line.
        Pattern compile = Pattern.compile("\\[(?:AF_INET)\\]([\\d\\.]+):(\\d+)");
        Matcher matcher = compile.matcher(asString);
        Pair pair = null;
        if (matcher.find(0)) {
            String str = matcher.group(1);
            // The port is parsed but only the address is stored. The pattern allows only digits,
            // yet a port beyond int range would make parseInt throw.
            pair = new Pair(str, Integer.parseInt(matcher.group(2)));
        }
        if (pair != null) {
            SpeedTestAppTQC.accountSave = (String) pair.getFirst();
            LocalBroadcastManager.getInstance(speedTestAppTQC).sendBroadcast(new Intent("ACTION_CHANGE_IP"));
        }
    }
}
