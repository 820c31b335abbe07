/*
 * Forwards AppLovin MAX rewarded-ad callbacks for one AdRequest to a RewardedAdAdapter, which
 * holds the ad state and the app's listeners. Load results, display, hide, click and show failures
 * each turn into one adapter call carrying the same request. A reward goes straight to the
 * adapter's showedListener. The video start and completion callbacks only check their argument and
 * do nothing else.
 */
package ads.max;

import kotlin.jvm.internal.Intrinsics;

import ads.mediation.adapters.RewardedAdAdapter;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.RewardModel;

import app.report.AdEvent2;

public final class RewardAdListener implements MaxRewardedAdListener {
    public final RewardedAdAdapter manager;
    /**
     * Passed unchanged to onAdLoadResult on every successful load. The listener never reads it
     * otherwise.
     */
    public final boolean allowLoadNext;
    public final AdRequest request;
    /**
     * Holds the Activity given to the constructor. Its only use is openTestMode when the ad is
     * displayed.
     */
    public final Context context;

    public RewardAdListener(RewardedAdAdapter manager, boolean allowLoadNext, AdRequest request, Activity context) {
        this.manager = manager;
        this.allowLoadNext = allowLoadNext;
        this.request = request;
        this.context = context;
    }

    @Override
    public final void onAdClicked(MaxAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        manager.trackEvent(AdEvent2.Click, null);
    }

    @Override
    public final void onAdDisplayed(MaxAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // onShown runs before openTestMode, so the adapter records the show before the test-mode
        // step uses the context.
        manager.onShown(request);
        manager.openTestMode(context);
    }

    @Override
    public final void onAdHidden(MaxAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        manager.closeAd(request);
    }

    @Override
    public final void onAdLoadFailed(String p0, MaxError p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        // Clears the adapter's ad reference before reporting the failure, so a failed load leaves
        // no ad behind for the failure handler to see.
        manager.ad = null;
        manager.onLoadFailed(request);
    }

    @Override
    public final void onAdLoaded(MaxAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The third argument is always true here, because MAX calls this only for a successful
        // load. Failures go through onLoadFailed instead.
        manager.onAdLoadResult(allowLoadNext, request, true);
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    @Override
    public final void onUserRewarded(MaxAd p0, MaxReward p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        // With no showedListener set, the reward is dropped and nothing else reacts to it.
        AdShowedListener listener = manager.showedListener;
        if (listener != null) {
            String label = p1.getLabel();
            // Throws if MAX returns a null label, before any RewardModel is built.
            Intrinsics.checkNotNullExpressionValue(label, "getLabel(...)");
            int amount = p1.getAmount();
            // The reward reaches the app through onAdHide, as a RewardModel holding the label and
            // the amount.
            listener.onAdHide(new RewardModel(label, amount));
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd p0, MaxError p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        // The same request object is passed to every adapter call, so the adapter can match a show
        // failure to its load.
        manager.onShowFailed(request);
    }
}
