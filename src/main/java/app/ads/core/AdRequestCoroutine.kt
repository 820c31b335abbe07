package app.ads.core

import app.report.EventReporter
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.pub.WeldeRoAd
import java.util.ArrayList

/**
 * Runs one ad request: unless WeldeRoAd.registerRequest returns true for it,
 * reports the placement and fetches the ad config with a copy of the request
 * bound to the given listener.
 */
class AdRequestCoroutine(
    val ad: WeldeRoAd,
    val placement: String,
    val request: AdRequest,
    val listener: AdListenerAdapter
) {

    /**
     * The request is reported only when registerRequest returned false, so requests it accepts are
     * never reported here.
     */
    fun run() {
        // Nothing more to do when registerRequest returns true
        if (WeldeRoAd.registerRequest(request, ad, placement)) {
            return
        }

        EventReporter.reportRequest(placement)
        // A fresh empty list is passed on every run; nothing here reads it afterwards.
        val configURL = ArrayList<String>()
        WeldeRoAd.fetchAdConfig(request.clone(listener), ad, placement, configURL)
    }
}
