package app.speedtest.async;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import f6.F_2;
import f6.n_2;

import kotlin.Pair;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerAddressListener implements F_2 {

    public final SpeedTestAppTQC app;

    public ServerAddressListener(SpeedTestAppTQC app) {
        this.app = app;
    }

    @Override
    public void a(n_2 entry) {
        SpeedTestAppTQC speedTestAppTQC = this.app;
        String asString = entry.d(speedTestAppTQC);
        // Picks the IPv4 address and port of the server out of the log line.
        Pattern compile = Pattern.compile("\\[(?:AF_INET)\\]([\\d\\.]+):(\\d+)");
        Matcher matcher = compile.matcher(asString);
        Pair pair = null;
        g1.b matchResult = !matcher.find(0) ? null : new g1.b(matcher, asString);
        if (matchResult != null) {
            if (((M6.d_2) matchResult.d) == null) {
                matchResult.d = new M6.d_2(matchResult);
            }
            M6.d_2 groupValues = (M6.d_2) matchResult.d;
            String str = (String) groupValues.get(1);
            if (((M6.d_2) matchResult.d) == null) {
                matchResult.d = new M6.d_2(matchResult);
            }
            M6.d_2 groupValues2 = (M6.d_2) matchResult.d;
            // The port is parsed but only the address is stored. The pattern allows only digits,
            // yet a port beyond int range would make parseInt throw.
            pair = new Pair(str, Integer.parseInt((String) groupValues2.get(2)));
        }
        if (pair != null) {
            SpeedTestAppTQC.accountSave = (String) pair.getFirst();
            LocalBroadcastManager.getInstance(speedTestAppTQC).sendBroadcast(new Intent());
        }
    }
}
