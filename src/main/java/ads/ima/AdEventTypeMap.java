/*
 * Builds, once at class load, a table from IMA AdEventType ordinals to the codes the event
 * handlers switch on: SKIPPED 1, COMPLETED 2, STARTED 3, LOADED 4, CLICKED 5, and 0 for every
 * other type.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class AdEventTypeMap {
    public static final int[] AD_EVENT_TYPE_CASES;

    static {
        int[] ordinals = new int[AdEvent.AdEventType.values().length];
        // Each store is guarded, so a constant missing from the IMA library at run time leaves its
        // slot at 0 instead of failing class setup.
        try {
            ordinals[AdEvent.AdEventType.SKIPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.LOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.CLICKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        AD_EVENT_TYPE_CASES = ordinals;
    }
}
