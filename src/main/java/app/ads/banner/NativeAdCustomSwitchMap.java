package app.ads.banner;

import io.weldero.mobile.ads.base.NativeAdRequest;

// Maps native ad types, including custom layouts, to the case numbers used by switch statements.
public abstract class NativeAdCustomSwitchMap {
    /**
     * Indexed by Type ordinal: Medium reads 1, Big 2, Custom 3. Small or other types read 0.
     */
    public static final int[] TYPE_CASES;

    static {
        int[] typeCases = new int[NativeAdRequest.Type.values().length];
        // Each lookup is guarded separately, so a missing constant leaves only its own slot 0.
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
