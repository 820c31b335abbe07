package ads.mediation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import app.report.AdEvent2;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;
import kotlin.jvm.functions.Function0;

/**
 * Show listener shared by several owners; kind fixes the role. 0 Pangle interstitial, 1 Pangle
 * native (host is the container), 2 Pangle app-open, 3 Pangle rewarded, 22 the interstitial shown
 * from MainActivityTQC (request and host are its two callbacks), 24 Unity interstitial, 25 Unity
 * rewarded. The other roles take the adapter, its request and the Activity.
 */
public final class PangleShowCallback implements PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener,
        PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, AdShowedListener, IUnityAdsShowListener {
    public final int kind;
    public final Object owner;
    public final Object request;
    public final Object host;

    public PangleShowCallback(Object owner, Object request, Object host, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.host = host;
    }

    // Pangle roles.

    @Override
    public void onAdShowed() {
        if (kind == 22) {
            hideLoading();
            return;
        }
        BaseAd ad = (BaseAd) owner;
        ad.onShown((AdRequest) request);
        if (host instanceof Activity) {
            ad.openTestMode((Activity) host);
        }
    }

    @Override
    public void onAdClicked() {
        ((BaseAd) owner).trackEvent(AdEvent2.Click, null);
    }

    @Override
    public void onAdDismissed() {
        // A native ad stays in its container; the full-screen ones close.
        if (kind != 1) {
            ((BaseAd) owner).closeAd((AdRequest) request);
        }
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem item) {
        AdShowedListener listener = ((BaseAd) owner).showedListener;
        if (listener != null) {
            listener.onAdHide(new RewardModel(item.getRewardName(), item.getRewardAmount()));
        }
    }

    @Override
    public void onUserEarnedRewardFail(int code, String message) {
    }

    // Kind 22: the loading overlay that showInterstitial put up goes away on every outcome. A closed
    // ad runs the first callback, a failed one the second.

    @Override
    public void onAdHide(RewardModel reward) {
        hideLoading();
        ((Function0) request).invoke();
    }

    @Override
    public void onError(ErrorCode errorCode) {
        hideLoading();
        ((Function0) host).invoke();
    }

    private void hideLoading() {
        MainActivityTQC activity = (MainActivityTQC) owner;
        ((ViewGroup) activity.binding.loadingLayout).setVisibility(View.GONE);
    }

    // Unity roles (24, 25).

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        ((BaseAd) owner).onShowFailed((AdRequest) request);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        BaseAd ad = (BaseAd) owner;
        ad.onShown((AdRequest) request);
        ad.openTestMode((Activity) host);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        ((BaseAd) owner).trackEvent(AdEvent2.Click, null);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        BaseAd ad = (BaseAd) owner;
        // Unity names no reward: a watched rewarded video gives the placement and 1.
        if (kind == 25 && state == UnityAds.UnityAdsShowCompletionState.COMPLETED && ad.showedListener != null) {
            ad.showedListener.onAdHide(new RewardModel(placementId, 1));
        }
        ad.closeAd((AdRequest) request);
    }
}
