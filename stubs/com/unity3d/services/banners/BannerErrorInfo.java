// Stand-in for Unity Ads' BannerErrorInfo (com.unity3d.ads:unity-ads is not served here).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
