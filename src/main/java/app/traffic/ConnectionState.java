package app.traffic;

/**
 * State of the free VPN connection as VpnUsageManager tracks it.
 */
public enum ConnectionState {
    Disconnected,
    Loading,
    Connected
}
