package app.ads.core

import app.ads3.AdHelper
import android.content.Context
import io.weldero.mobile.ads.pub.WeldeRoAd

/**
 * Runs AdHelper's two setup steps, stores the app's version name and, on large
 * screens, the device type on WeldeRoAd, then marks it initialized and notifies
 * the init listener.
 */
class SdkInfoCoroutine(
    val context: Context,
    val ad: WeldeRoAd
) {

    suspend fun run() {
        AdHelper.refreshGeoCountry()

        AdHelper.checkTestDevice(context)

        // The app label is read but not used
        context.applicationInfo.loadLabel(context.packageManager).toString()

        // Version name of the host app
        val appName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        ad.appVersion = appName

        val screenLayout = context.resources.configuration.screenLayout
        // The mask keeps only the size bits, so both LARGE and XLARGE count as large.
        val isLargeScreen = (screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >=
                android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
        if (isLargeScreen) {
            // Smaller screens leave device unchanged.
            ad.device = "tablet"
        }

        // Set only after every step above succeeds and before notifying, so the listener already
        // sees it true.
        ad.initialized = true
        ad.notifyInitListener(ad.initAdListener)
    }
}
