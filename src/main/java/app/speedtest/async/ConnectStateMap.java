/*
 * Precomputes once, at class initialisation, the static table that ConnectionStateHandler indexes
 * by status ordinal.
 */
package app.speedtest.async;

import de.blinkt.openvpn.core.ConnectionStatus;

// Maps ConnectionStatus ordinals to the switch cases of ConnectionStateHandler; unmapped ordinals stay 0
public abstract class ConnectStateMap {
    public static final int[] LEVEL_SWITCH_MAP;

    static {
        // Sized from the enum, so every ordinal indexes it; ordinals 5, 7 and any above 8 keep 0
        // and take the handler's default branch, while ordinal 6 maps to 6.
        int[] map = new int[ConnectionStatus.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 7;
        } catch (NoSuchFieldError e) {}
        LEVEL_SWITCH_MAP = map;
    }
}
