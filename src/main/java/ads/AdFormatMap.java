/*
 * Builds a table indexed by StateEvent ordinal that maps ordinals 2, 4, 0 and 3 to the numbers 1
 * to 4, leaving every other ordinal at 0.
 */
package ads;

import events.StateEvent;

public abstract class AdFormatMap {
    public static final int[] STATE_EVENT_CASES;

    static {
        // The length follows StateEvent's constant count, so StateEvent needs at least five
        // constants for these writes to fit.
        int[] map = new int[StateEvent.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        STATE_EVENT_CASES = map;
    }
}
