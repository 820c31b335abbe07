package config;

/**
 * The remote-config values the app reads (SpeedTestAppTQC.loadRemoteConfig fills them); times in
 * milliseconds.
 */
public final class AppConfig {
    // Built-in VPN server list, encoded (key listServerVip).
    public static String listServerVip = "";
    // Time between two full-screen ads (key timeShowFull).
    public static long timeShowFull;
    // Time that earns one more ad credit (key timeMoreSave).
    public static long timeMoreSave;
    // Ad credits earned at once (key resetAd).
    public static long resetAd;
    // Time before a test is run again (key timeMinReTest).
    public static long timeMinReTest;
    // Put the primary VPN server first (key isVPNDefault).
    public static boolean isVpnDefault;
    // Base URL of the app's REST API (key ROOT_URL).
    public static String rootUrl = "http://127.0.0.1/";

    private AppConfig() {
    }
}
