/*
 * Maps AdTag ordinals to switch labels, Big to 1 and Medium to 2, leaving other constants at 0; a
 * NoSuchFieldError for a missing constant is caught and its slot stays 0.
 */
package io.weldero.mobile.ads.base;

// Switch case indices for BannerAdRequest.AdTag.
public abstract class AdTagSwitchMap {
    public static final int[] AD_TAG_CASES;

    static {
        int[] mapping = new int[BannerAdRequest.AdTag.values().length];
        try {
            mapping[BannerAdRequest.AdTag.Big.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BannerAdRequest.AdTag.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        AD_TAG_CASES = mapping;
    }
}
