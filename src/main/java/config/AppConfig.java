package config;

/**
 * The remote-config values the app reads (SpeedTestAppTQC.loadRemoteConfig fills them); times in
 * milliseconds. Until a fetch succeeds they hold the defaults of res/xml/remote_config_defaults.
 */
public final class AppConfig {
    // Built-in VPN server list, encoded (key listServerVip).
    public static String listServerVip = "";
    // Time between two full-screen ads (key timeShowFull).
    public static long timeShowFull = 30000L;
    // Time that earns one more ad credit (key timeMoreSave).
    public static long timeMoreSave = 14400000L;
    // Ad credits earned at once (key resetAd).
    public static long resetAd = 3L;
    // Time before a test is run again (key timeMinReTest).
    public static long timeMinReTest = 3600000L;
    // Put the primary VPN server first (key isVPNDefault).
    public static boolean isVpnDefault;
    // Base URL of the app's REST API (key ROOT_URL).
    public static String rootUrl = "http://127.0.0.1/";

    private AppConfig() {
    }
}
