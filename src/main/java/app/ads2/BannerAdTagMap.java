/*
 * Maps each BannerAdRequest.AdTag ordinal to a switch case number: Medium to 1, Big to 2, and any
 * other tag to 0, the array default.
 */
package app.ads2;

import io.weldero.mobile.ads.base.BannerAdRequest;

// Switch table for BannerAdRequest.AdTag values.
public abstract class BannerAdTagMap {
    public static final int[] AD_TAG_CASES;

    static {
        int[] map = new int[BannerAdRequest.AdTag.values().length];
        // A missing constant leaves its entry at 0 instead of failing class initialization.
        try {
            map[BannerAdRequest.AdTag.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BannerAdRequest.AdTag.Big.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        AD_TAG_CASES = map;
    }
}
