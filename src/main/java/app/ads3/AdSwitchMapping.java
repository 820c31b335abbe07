/*
 * Builds two lookup tables that turn the ordinal of a banner AdTag or a native Type into a small
 * case number, Medium to 1 and Big to 2, so a switch can branch on an int.
 */
package app.ads3;

import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.base.NativeAdRequest;

public abstract class AdSwitchMapping {
    public static final int[] AD_TAG_CASES;
    public static final int[] TYPE_CASES;

    static {
        // Sized to the enum's constant count so every ordinal is a valid index; constants other
        // than Medium and Big keep the default 0.
        int[] bannerTags = new int[BannerAdRequest.AdTag.values().length];
        try {
            // If the enum at run time has no such constant, the NoSuchFieldError is caught and
            // that case is simply left out of the table.
            bannerTags[BannerAdRequest.AdTag.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bannerTags[BannerAdRequest.AdTag.Big.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        AD_TAG_CASES = bannerTags;
        int[] nativeTypes = new int[NativeAdRequest.Type.values().length];
        try {
            nativeTypes[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            nativeTypes[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        TYPE_CASES = nativeTypes;
    }
}
