/*
 * Maps each NativeAdRequest.Type ordinal to a switch case number: Medium to 1, Big to 2, Custom to
 * 3, and any other type to 0, the array default.
 */
package app.ads2;

import io.weldero.mobile.ads.base.NativeAdRequest;

// Switch table for NativeAdRequest.Type values.
public abstract class NativeAdTypeMap {
    public static final int[] TYPE_CASES;

    static {
        int[] map = new int[NativeAdRequest.Type.values().length];
        // Each entry is guarded on its own, so a missing constant leaves only its own entry at 0.
        try {
            map[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[NativeAdRequest.Type.Custom.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        TYPE_CASES = map;
    }
}
