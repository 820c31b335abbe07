/*
 * Checks two helpers: parsing the VPN server list CSV into ServerEntry objects, and the open-wifi
 * check for a network secured only by WEP on an SDK before S. The CSV test shows which lines the
 * parser drops and how it treats fields it can't read.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import model.ServerDetail;
import model.ServerEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {
    /**
     * Encodes UTF-8 text as base64, the form the config and details columns take in the list.
     */
    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void vpnServerCsvSkipsHeaderBlankAndShortLinesAndKeepsRowsWithBadFields() {
        // The header starts with #, and the blank line, the two-field line and the lone * line are
        // dropped as well; only the two 16-column rows are kept.
        String csv = "#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,Uptime,TotalUsers,"
                + "TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64,Details_Base64\r\n"
                + "vpn1,10.0.0.1,900,12,5000000,Japan,JP,3,100,7,8,2weeks,Op,Hi," + base64("client") + ","
                + base64("[{\"ip\":\"10.0.0.9\",\"location\":\"Tokyo, Japan\"}]") + "\r\n"
                + "\r\n"
                + "short,row\r\n"
                + "vpn2,10.0.0.2,x,?,,Korea,KR,0,0,0,0,2weeks,Op,," + base64("client") + ",not base64\r\n"
                + "*\r\n";
        List<ServerEntry> servers = AppUtils.parseServerList(csv);

        assertEquals(2, servers.size());
        ServerEntry first = servers.get(0);
        assertEquals("JP" + "vpn1", first.countryCode + first.name);
        assertEquals(12, first.ping);
        assertEquals(5_000_000L, first.speed);
        assertEquals(base64("client"), first.config);
        // The details column is decoded from base64 into JSON, giving one ServerDetail per object.
        assertEquals(List.of(new ServerDetail("10.0.0.9", "Tokyo, Japan")), first.locations);
        // unreadable numbers count as 0 and unreadable details as none
        ServerEntry second = servers.get(1);
        // Score x gives priority 0, ping ? and an empty speed give 0, and details that aren't
        // base64 give an empty list; the row itself is still kept.
        assertEquals(0, second.priority);
        assertEquals(0, second.ping);
        assertEquals(0L, second.speed);
        assertEquals(List.of(), second.locations);
    }

    @Test
    public void wepWifiBelowSCountsAsUnsecured() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted so that the helper can read the connection info and the
        // scan results.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE");
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Cafe");
        shadowOf(wifiManager).setConnectionInfo(info);
        // The scan result carries the connected SSID and only WEP in its capabilities.
        shadowOf(wifiManager).setScanResults(List.of(ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:55", "[WEP][ESS]", -50, 2412)));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to R, below S, and restored in finally so that later tests in the same
        // process see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            assertTrue(AppUtils.isOpenWifiConnected(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
