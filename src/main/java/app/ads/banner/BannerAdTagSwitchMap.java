package app.ads.banner;

import io.weldero.mobile.ads.base.BannerAdRequest;

// Maps banner ad tags to the case numbers used by switch statements.
public abstract class BannerAdTagSwitchMap {
    /**
     * Indexed by AdTag ordinal: Small reads 1, Medium 2, every other tag 0.
     */
    public static final int[] AD_TAG_CASES;

    static {
        int[] tagCases = new int[BannerAdRequest.AdTag.values().length];
        // NoSuchFieldError is swallowed so a missing constant leaves its slot 0 without failing
        // class setup.
        try {
            tagCases[BannerAdRequest.AdTag.Small.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tagCases[BannerAdRequest.AdTag.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        AD_TAG_CASES = tagCases;
    }
}
