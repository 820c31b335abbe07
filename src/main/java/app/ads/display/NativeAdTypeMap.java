/*
 * Maps each NativeAdRequest.Type ordinal to case number 1, 2 or 3 for Medium, Big and Custom, with
 * 0 for any other constant. Each NoSuchFieldError catch lets the table still build if one of those
 * constants is absent at runtime.
 */
package app.ads.display;

import io.weldero.mobile.ads.base.NativeAdRequest;

public abstract class NativeAdTypeMap {
    public static final int[] TYPE_CASES;

    static {
        int[] map = new int[NativeAdRequest.Type.values().length];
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
