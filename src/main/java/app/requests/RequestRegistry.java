package app.requests;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import app.report.AdEvent2;
import unityads.UnityBannerAdapter;
import unityads.UnityInterstitialAdapter;
import unityads.UnityRewardAdapter;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;

/**
 * Unity Ads load listener of the Unity adapters: the final type field decides what source holds,
 * so every cast below is only valid for that type. 9 is the banner listener of a
 * UnityBannerAdapter, 10 the load listener of a UnityInterstitialAdapter, 11 of a
 * UnityRewardAdapter. delegate is the request and paused the show-after-load flag.
 */
public final class RequestRegistry implements BannerView.IListener, IUnityAdsLoadListener {

    public Object source;
    public Object delegate;
    public boolean paused;

    // Selects which role the shared fields and callbacks play for this instance
    public final int type;

    public RequestRegistry(BaseAd ad, boolean istrue, AdRequest request, int type) {
        this.type = type;
        this.source = ad;
        this.paused = istrue;
        this.delegate = request;
    }

    public void onBannerClick(BannerView bannerAdView) {
        ((UnityBannerAdapter)this.source).trackEvent(AdEvent2.Click, null);
    }

    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        ((UnityBannerAdapter)this.source).onLoadFailed((AdRequest)this.delegate);
    }

    public void onBannerLeftApplication(BannerView bannerView) {
        ((UnityBannerAdapter)this.source).onReset();
    }

    public void onBannerLoaded(BannerView bannerAdView) {
        AdRequest request = (AdRequest)this.delegate;
        ((UnityBannerAdapter)this.source).onAdLoadResult(this.paused, request, true);
    }

    /**
     * Type 10 routes to the interstitial adapter; every other type casts source to
     * UnityRewardAdapter.
     */
    public void onUnityAdsAdLoaded(String placementId) {
        switch (this.type) {
            case 10:
                ((UnityInterstitialAdapter)this.source).onAdLoadResult(this.paused, (AdRequest)this.delegate, true);
                break;
            default:
                ((UnityRewardAdapter)this.source).onAdLoadResult(this.paused, (AdRequest)this.delegate, true);
                break;
        }
    }

    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        switch (this.type) {
            case 10:
                ((UnityInterstitialAdapter)this.source).onLoadFailed((AdRequest)this.delegate);
                break;
            default:
                ((UnityRewardAdapter)this.source).onLoadFailed((AdRequest)this.delegate);
                break;
        }
    }
}
