/*
 * Builds a table indexed by NativeAdRequest.Type ordinal that maps Medium to 1, Big to 2 and
 * Custom to 3; Small and any other type stay 0, and a constant missing at runtime is skipped by
 * its NoSuchFieldError catch.
 */
package app.ads.banner;

import io.weldero.mobile.ads.base.NativeAdRequest;

// Maps native ad types to the case numbers used by switch statements.
public abstract class NativeAdTypeMap {
    public static final int[] TYPE_CASES;

    static {
        int[] typeCases = new int[NativeAdRequest.Type.values().length];
        try {
            typeCases[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeCases[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeCases[NativeAdRequest.Type.Custom.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        TYPE_CASES = typeCases;
    }
}
