package ads.nativefan

import ads.mediation.adapters.RewardedAdAdapter
import app.report.AdEvent2
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.RewardModel

/**
 * Audience Network rewarded-video callbacks for one load of a RewardedAdAdapter.
 */
class FanRewardListener(
    val adapter: RewardedAdAdapter,
    val request: AdRequest,
    val showAfterLoad: Boolean
) : RewardedVideoAdListener {

    override fun onAdLoaded(ad: Ad) {
        adapter.onAdLoadResult(showAfterLoad, request, true)
    }

    override fun onError(ad: Ad, error: AdError) {
        // Cleared so a failed reload cannot leave an older ad to show.
        adapter.ad = null
        adapter.onLoadFailed(request)
    }

    override fun onAdClicked(ad: Ad) {
        adapter.trackEvent(AdEvent2.Click, null)
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onRewardedVideoCompleted() {
        // Audience Network gives no reward type or amount: the app gets an empty type and 1.
        adapter.showedListener?.onAdHide(RewardModel("", 1))
    }

    override fun onRewardedVideoClosed() {
        adapter.closeAd(request)
    }
}
