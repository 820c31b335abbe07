/*
 * Loads and displays Facebook Audience Network native ads on top of the shared BaseNativeAd
 * lifecycle. showInternal starts a request and stores the NativeAd in nativeAd at once, drawing a
 * shimmer in the caller's container when one exists. load later renders that held ad into a
 * container, registers its clickable views, then clears the held ad and can start the next
 * request. The two methods share nativeAd and the inherited loaded flag, so load renders only once
 * loaded is true, and onReset destroys whatever ad is held. bindNativeAdView is the inflation step
 * used by both the custom-binder and the bundled-layout paths.
 */
package ads.nativefan

import ads.BaseNativeAd
import app.ads3.AdHelper.getAdBackgroundResource
import app.ads3.AdHelper.getAdColorCta
import app.ads3.AdHelper.getAdSizeType
import app.ads3.AdHelper.md5Hex
import app.report.AdEvent2
import com.zalravex.solution.speed.test.R

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode

class FanNativeAd(adUnitId: String, latencyInterval: Long, refreshInterval: Long, adDelay: Long) :
    BaseNativeAd(adUnitId, latencyInterval, refreshInterval, adDelay) {
    /**
     * Shared by the request and display paths: showInternal sets it before the request completes,
     * and load clears it after rendering, as does onReset after destroy.
     */
    @JvmField
    var nativeAd: NativeAd? = null

    override fun showInternal(adRequest: AdRequest, isThruRootView: Boolean) {
        // Frequency is checked before anything else, so a refused call neither draws a shimmer nor
        // creates a NativeAd.
        if (shouldShowAd()) {
            val container = adRequest.view
            val context = adRequest.context

            //check cache
            if (nativeAd != null) {
                // A held ad, finished or still in flight, is reused: handleLoadResult is called
                // with the cached flag set and no second request is issued.
                handleLoadResult(isThruRootView, adRequest, true)

                return
            }

            // Without a container the shimmer is skipped but the request still goes out, which is
            // the case for the preload started from load.
            if (container != null) {
                // Picks one of three shimmer values by size: Medium and Big each get their own,
                // and every other size, tag or request kind falls back to the third. For example a
                // BannerAdRequest tagged Big gets the same value as a NativeAdRequest of type Big.
                var layout: Int
                when (adRequest) {
                    is NativeAdRequest -> {
                        when (adRequest.sizeType) {
                            NativeAdRequest.Type.Medium -> {
                                layout = 2131558674
                            }
                            NativeAdRequest.Type.Big -> {
                                layout = 2131558673
                            }
                            else -> {
                                layout = 2131558675
                            }
                        }
                    }
                    is BannerAdRequest -> {
                        when (adRequest.tag) {
                            BannerAdRequest.AdTag.Medium -> {
                                layout = 2131558674
                            }
                            BannerAdRequest.AdTag.Big -> {
                                layout = 2131558673
                            }
                            else -> {
                                layout = 2131558675
                            }
                        }
                    }
                    else -> {
                        layout = 2131558675
                    }
                }
                // Only NativeAdRequest forwards its CTA color and background; the other kinds pass
                // -1 for both, the value load also treats as unset.
                when (adRequest) {
                    is NativeAdRequest -> {
                        showNativeShimmer(
                            context,
                            container,
                            layout,
                            adRequest.colorCTA,
                            adRequest.backgroundResource
                        )
                    }
                    is BannerAdRequest -> {
                        showNativeShimmer(
                            context,
                            container,
                            layout,
                            -1,
                            -1
                        )
                    }
                    else -> {
                        showNativeShimmer(
                            context,
                            container,
                            layout,
                            -1,
                            -1
                        )

                    }
                }
            }
            // nativeAd is set before the load finishes. A repeat loadAd takes the cache path even
            // while this load is still in flight, so load relies on loaded, not on nativeAd
            // alone.
            val ad = NativeAd(context, adUnitId)
            nativeAd = ad
            // The listener carries this instance, the request and the root-view flag so the result
            // can be routed back, and caching of all media is requested.
            ad.loadAd(
                ad.buildLoadAdConfig()
                    .withAdListener(
                        ItemClickListener(
                            fanNativeAd = this,
                            adRequest = adRequest,
                            isThruRootView = isThruRootView
                        )
                    )
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .build()
            )
            // The request event is tracked as soon as loadAd is issued, not when it completes.
            trackEvent(AdEvent2.Pa_Requests, null)
        } else {
            handleFrequencyRejection(adRequest, true)
        }
    }

    /**
     * Shows only when an ad is held, has finished loading and frequency allows it. Otherwise the
     * container is cleared and the error is REJECT_BY_FREQUENCY or SHOW_ERROR. The viewability timer starts
     * whenever a container exists, whether the show succeeded or failed.
     */
    override fun load(adRequest: AdRequest) {
        val container: ViewGroup? = adRequest.view
        val context = adRequest.context
        // Stored before any checks so the error paths below report to the listener of this
        // request.
        showedListener = adRequest.adShowedListener
        val fbAd = this.nativeAd
        if (fbAd != null && loaded && shouldShowAd()) {
            if (container != null) {
                // The custom path runs only for a NativeAdRequest of Custom size that has a
                // binder; every other request uses the bundled layouts sized by type.
                if (getAdSizeType(adRequest) == NativeAdRequest.Type.Custom && adRequest is NativeAdRequest
                    && adRequest.nativeAdViewBinder != null
                ) {
                    val binder = adRequest.nativeAdViewBinder
                    if (binder != null) {
                        // Height -1 is passed here, unlike the fixed dp heights of the bundled
                        // path.
                        bindNativeAdView(
                            context, fbAd, container,
                            binder.layoutId, -1
                        )

                        // bindNativeAdView appends its NativeAdLayout as the container's last
                        // child, so the last child is the ad just bound.
                        val adViewContainer =
                            container.getChildAt(container.childCount - 1)

                        val mediaViewContent = adViewContainer
                            .findViewById<ViewGroup>(binder.mediaContentViewGroupId)!!
                        // Create a new MediaView
                        val newMediaView = MediaView(context)

                        // Add the new MediaView to the content ViewGroup
                        mediaViewContent.addView(newMediaView)

                        // Find the icon ImageView
                        val adIcon = adViewContainer.findViewById<ImageView>(
                            binder.iconImageViewId
                        )!!

                        // Get the parent of adIcon
                        val adIconParent = adIcon.parent as ViewGroup

                        // Get the LayoutParams of the adIcon ImageView
                        val adIconLayoutParams = adIcon.layoutParams

                        // Create the new FrameLayout that has the same LayoutParams of adIcon
                        val newAdIcon = FrameLayout(context)
                        // Reusing the icon's layout params gives the replacement the icon's size;
                        // the original icon stays in its parent as INVISIBLE, so it still takes
                        // space.
                        newAdIcon.layoutParams = adIconLayoutParams

                        // Create a new MediaView that will be the child of the new FrameLayout
                        val newMediaViewIcon = MediaView(context)

                        // Let the MediaView fill the new FrameLayout (MATCH_PARENT)
                        newMediaViewIcon.layoutParams =
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )

                        // Add the MediaView to the FrameLayout (newly created)
                        newAdIcon.addView(newMediaViewIcon)

                        // Hide the adIcon
                        adIcon.setVisibility(View.INVISIBLE)

                        // Add the new FrameLayout (that is containing another MediaView) to the adIconParent
                        adIconParent.addView(newAdIcon)

                        val titleView: View = adViewContainer
                            .findViewById<View>(
                                binder.titleTextViewId
                            )!!
                        val buttonCallToAction: View = adViewContainer
                            .findViewById<View>(
                                binder.callToActionButtonId
                            )!!

                        // Register the View that is displaying the ad
                        val clickableViews = arrayListOf(
                            titleView,
                            buttonCallToAction
                        )
                        // Only the title and call-to-action are clickable; the MediaView in the
                        // content group is passed as the main media and the one inside the new
                        // FrameLayout as the icon.
                        fbAd.registerViewForInteraction(
                            adViewContainer, newMediaView, newMediaViewIcon,
                            clickableViews
                        )
                    }
                } else {
                    // Example: Big gives native_ad_layout_big at 280 dp, Medium gives
                    // native_ad_layout_medium at 110 dp, and any other type gives native_ad_layout
                    // at 60 dp.
                    var adSize: Pair<Int, Int>
                    // Add the Ad view into the ad container.
                    when (getAdSizeType(adRequest)) {
                        NativeAdRequest.Type.Medium -> {
                            adSize = Pair(R.layout.native_ad_layout_medium, 110)
                        }
                        NativeAdRequest.Type.Big -> {
                            adSize = Pair(R.layout.native_ad_layout_big, 280)
                        }
                        else -> {
                            adSize = Pair(R.layout.native_ad_layout, 60)
                        }
                    }
                    bindNativeAdView(
                        context, fbAd, container,
                        adSize.first, adSize.second
                    )
                    val adView =
                        container.getChildAt(container.childCount - 1) as FrameLayout
                    // -1 means no color was set; both a Button and a TextView variant are tinted,
                    // and the nullable lookups let a layout lacking either one skip it.
                    if (getAdColorCta(adRequest) != -1) {
                        adView.findViewById<Button?>(R.id.native_ad_call_to_action)?.backgroundTintList =
                            ColorStateList.valueOf(getAdColorCta(adRequest))
                        adView.findViewById<TextView?>(R.id.call_to_action_text)?.backgroundTintList =
                            ColorStateList.valueOf(getAdColorCta(adRequest))
                    }
                    if (getAdBackgroundResource(adRequest) != -1) {
                        adView.setBackgroundResource(getAdBackgroundResource(adRequest))
                    }
                    val titleView: View = adView.findViewById(R.id.native_ad_title)!!
                    val purchaseButton: View = adView.findViewById(R.id.native_ad_call_to_action)!!

                    // Views registered for interaction with the ad
                    val clickableViews = arrayListOf(
                        titleView,
                        purchaseButton
                    )

                    // Unlike the custom path, the bundled layouts supply the media and icon
                    // MediaViews themselves, found by fixed ids.
                    fbAd.registerViewForInteraction(
                        adView, adView.findViewById<MediaView>(R.id.native_ad_media),
                        adView.findViewById<MediaView>(
                            R.id.native_ad_icon_media
                        ), clickableViews
                    )
                }

                addDebugLabel(adRequest.context, container)
                onShown(adRequest)
                // The held ad is consumed here: clearing loaded and nativeAd before the preload
                // makes showInternal issue a fresh request instead of taking its cache branch.
                loaded = false
                this.nativeAd = null

                // Load next ad
                if (adRequest.isAllowLoadNext) {
                    // The preload uses a bare request built from the context alone. It has no
                    // container, so nothing is inflated. The flag passed to the loader says
                    // whether a next load was started.
                    showInternal(AdRequest(AdRequest.Builder(context)), false)
                    loader?.setLoadedAd(null, true)
                } else {
                    loader?.setLoadedAd(null, false)
                }
            } else {
                // A ready ad with no container is reported as NO_VIEW_TO_ATTACH; loaded and
                // nativeAd are left as they are for a later call.
                showedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
            }
        } else {
            // Failure empties the container so no earlier content stays visible.
            container?.apply {
                removeAllViews()
            }
            notifyShowError(
                showedListener,
                if (shouldShowAd()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY
            )
        }
        container?.let { startViewabilityTimer(it, adRequest) }
    }

    /**
     * Destroys the held ad, even one whose request is still in flight, so the next showInternal
     * issues a new request.
     */
    override fun onReset() {
        this.nativeAd?.destroy()
        this.nativeAd = null
    }

    override fun getPartnerName(): String {
        // Returns the md5Hex digest of a fixed string rather than the plain name.
        return md5Hex("FanNative")
    }

    companion object {
        /**
         * Static so Java callers can use it without an instance; unregisterView first detaches the
         * ad from views it was registered with earlier.
         */
        @JvmStatic
        fun bindNativeAdView(
            context: Context,
            nativeAd: NativeAd,
            container: ViewGroup,
            nativeAdLayout: Int,
            heightDP: Int
        ) {
            // Unregister last ad
            nativeAd.unregisterView()

            // Setup the ad view container.
            val adView = NativeAdLayout(context)
            // Width fills the container and height is the given dp converted to pixels, e.g. 60 dp
            // on a screen with density 2.0 becomes 120 px.
            adView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppLovinSdkUtils.dpToPx(context, heightDP)
                )
            container.addView(adView)

            // Inflate the Ad view.
            val inflater = LayoutInflater.from(context)
            // Inflated with attachToRoot false so the layout takes params from adView and is then
            // added explicitly; the layout root must be a FrameLayout or the cast fails.
            val adContainer = inflater.inflate(
                nativeAdLayout,
                adView, false
            ) as FrameLayout
            adView.addView(adContainer)

            // Add the ad options view.
            val adOptionsContainer = adContainer.findViewById<LinearLayout>(R.id.ad_choices_container)!!
            val adOptionsView = AdOptionsView(context, nativeAd, adView)
            // Emptying the options container first leaves a single AdOptionsView even if the
            // layout already had children there.
            adOptionsContainer.removeAllViews()
            adOptionsContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdTitle: TextView = adContainer.findViewById(R.id.native_ad_title)!!
            val nativeAdBody: TextView = adContainer.findViewById(R.id.native_ad_body)!!
            val nativeAdCallToAction: TextView = adContainer.findViewById(R.id.native_ad_call_to_action)!!
            val nativeAdSocialContext: TextView = adContainer.findViewById(R.id.native_ad_social_context)!!
            val sponsoredLabel: TextView = adContainer.findViewById(R.id.native_ad_sponsored_label)!!

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // INVISIBLE rather than GONE keeps the button's space when there is no call to action;
            // its text is still set.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation
        }
    }
}
