// Stand-in for Unity Ads' IUnityAdsLoadListener (com.unity3d.ads:unity-ads is not served here).
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
