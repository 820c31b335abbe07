package ads.nativefan

import app.report.AdEvent2
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import io.weldero.mobile.ads.base.AdRequest

/**
 * Audience Network native callbacks for one load of a FanNativeAd, reported against that load's
 * request.
 */
class ItemClickListener(
    val fanNativeAd: FanNativeAd,
    val adRequest: AdRequest,
    val isThruRootView: Boolean
) : NativeAdListener {

    override fun onAdLoaded(ad: Ad) {
        fanNativeAd.onAdLoadResult(isThruRootView, adRequest, false)
    }

    override fun onError(ad: Ad, error: AdError) {
        // The failed ad is dropped so the next load starts a fresh request.
        fanNativeAd.nativeAd = null
        fanNativeAd.onLoadFailed(adRequest)
    }

    override fun onAdClicked(ad: Ad) {
        fanNativeAd.trackEvent(AdEvent2.Click, null)
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onMediaDownloaded(ad: Ad) {
    }
}
