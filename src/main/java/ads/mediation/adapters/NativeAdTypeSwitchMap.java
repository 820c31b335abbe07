/*
 * Maps NativeAdRequest.Type ordinals to switch case numbers: Medium to 1, Big to 2, Custom to 3,
 * and any other ordinal stays 0.
 */
package ads.mediation.adapters;

import io.weldero.mobile.ads.base.NativeAdRequest;

public abstract class NativeAdTypeSwitchMap {
    public static final int[] TYPE_CASES;

    static {
        int[] mapping = new int[NativeAdRequest.Type.values().length];
        // Catching NoSuchFieldError lets a constant that is missing at run time leave its slot at
        // 0.
        try {
            mapping[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NativeAdRequest.Type.Custom.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        TYPE_CASES = mapping;
    }
}
