// Stand-in for Unity Ads' UnityBannerSize (com.unity3d.ads:unity-ads is not served here).
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
