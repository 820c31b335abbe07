// Stand-in for Unity Ads' UnityAdsShowOptions (com.unity3d.ads:unity-ads is not served here).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
