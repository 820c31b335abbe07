/*
 * Routes Audience Network interstitial events to the InterstitialAdWrapper that started the load,
 * keeping that load's request and its showAfterLoad choice for the result.
 */
package ads.nativefan

import ads.mediation.adapters.InterstitialAdWrapper
import android.content.Context
import app.report.AdEvent2
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import io.weldero.mobile.ads.base.AdRequest

/**
 * Audience Network interstitial callbacks for one load of an InterstitialAdWrapper.
 */
class FanInterstitialListener(
    val wrapper: InterstitialAdWrapper,
    val request: AdRequest,
    val context: Context,
    val showAfterLoad: Boolean
) : InterstitialAdListener {

    override fun onAdLoaded(ad: Ad) {
        wrapper.onAdLoadResult(showAfterLoad, request, true)
    }

    override fun onError(ad: Ad, error: AdError) {
        // Cleared so a failed reload cannot leave an old interstitial to show.
        wrapper.adInstance = null
        // The failure is reported against this load's request.
        wrapper.onLoadFailed(request)
    }

    override fun onInterstitialDisplayed(ad: Ad) {
        // Display marks the request shown, then openTestMode gets the context given when the load
        // began.
        wrapper.onShown(request)
        wrapper.openTestMode(context)
    }

    override fun onInterstitialDismissed(ad: Ad) {
        // Dismissal closes the ad for the same request.
        wrapper.closeAd(request)
    }

    override fun onAdClicked(ad: Ad) {
        wrapper.trackEvent(AdEvent2.Click, null)
    }

    override fun onLoggingImpression(ad: Ad) {
    }
}
