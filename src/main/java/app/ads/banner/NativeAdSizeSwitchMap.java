/*
 * Builds a table indexed by NativeAdRequest.Type ordinal that maps Medium to 1, Big to 2 and Small
 * to 3; Custom and any other type stay 0, and a constant missing at runtime is skipped by its
 * NoSuchFieldError catch.
 */
package app.ads.banner;

import io.weldero.mobile.ads.base.NativeAdRequest;

// Maps native ad sizes to the case numbers used by switch statements.
public abstract class NativeAdSizeSwitchMap {
    public static final int[] TYPE_CASES;

    static {
        int[] sizeCases = new int[NativeAdRequest.Type.values().length];
        try {
            sizeCases[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sizeCases[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sizeCases[NativeAdRequest.Type.Small.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        TYPE_CASES = sizeCases;
    }
}
