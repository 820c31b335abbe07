/*
 * Builds a banner view from a FullScreenAd. It inflates a template, fills in the title and logo,
 * and puts either an IMA-driven video player or a plain image into the template's inner container.
 * bind must run before container is read, because bind stores the inflated root there and attaches
 * a click listener that receives this binder. Video ads go through an ads loader whose loaded
 * callback gets the player and the inner slot, while images are loaded by ImageLoadTask. With
 * isEmulator set, no text, network image or video is loaded, and the image slot shows a
 * placeholder.
 */
package app.ads.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

import app.ads.display.BannerClickListener
import app.ads.display.AdLoadedListener
import app.ads.ImageLoadTask
import app.ads.player.OutStreamAdPlayerView
import com.zalravex.solution.speed.test.R

class BannerBinder(@JvmField val adData: FullScreenAd) {

    @JvmField
    var container: ViewGroup? = null
    @JvmField
    var banner: BannerCallback? = null
    /**
     * The factory is created on first use, so binding an image ad never touches the IMA SDK; one
     * instance then serves the settings, loader and request below.
     */
    val sdkFactory = lazy { ImaSdkFactory.getInstance() }

    fun bind(context: Context, isEmulator: Boolean) {
        // The template is inflated without a parent, so its root layout params are not applied;
        // callers reach the result through container.
        val view = LayoutInflater.from(context).inflate(R.layout.banner_template, null) as ViewGroup
        val title = view.findViewById<TextView>(R.id.title)!!
        val logo = view.findViewById<ImageView>(R.id.logo)!!
        val container = view.findViewById<ViewGroup>(R.id.container)!!
        view.setOnClickListener(BannerClickListener(context, 1, this))
        // The field gets the root view, while the local container is only the inner slot that
        // holds the video or the image.
        this.container = view
        val adTitle = adData.title
        val adLogo = adData.logo
        if (!isEmulator) {
            title.setText(adTitle)
        }
        if (!isEmulator) {
            ImageLoadTask(logo).execute(adLogo)
        }

        val isVideo = adData.isVideo
        val source = adData.content

        // On an emulator a video ad falls through to the image branch and gets the placeholder
        // instead.
        if (isVideo && !isEmulator) {
            // if is a video
            val videoView = OutStreamAdPlayerView(context)
            videoView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val displayContainer = ImaSdkFactory.createAdDisplayContainer(videoView.getContainerAd(), videoView)
            val settings = sdkFactory.value.createImaSdkSettings()
            val loader = sdkFactory.value.createAdsLoader(context, settings, displayContainer)
            // The loaded callback is handed the inner slot, not the root, together with the
            // player.
            loader.addAdsLoadedListener(AdLoadedListener(videoView, container, 1))
            // Create an AdsRequest object and request ads from the AdsLoader using the AdsRequest object
            val request = sdkFactory.value.createAdsRequest()
            // A source that parses as a URL is sent as an ad tag to fetch; any other text is
            // passed as the ad response itself.
            if (URLUtil.isValidUrl(source)) request.adTagUrl = source else request.adsResponse = source
            loader.requestAds(request)
        } else {
            // define image
            val image = ImageView(context)
            image.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.addView(image)

            if (!isEmulator) ImageLoadTask(image).execute(source)
            else image.setImageResource(R.drawable.loading_placeholder)
        }
    }
}
