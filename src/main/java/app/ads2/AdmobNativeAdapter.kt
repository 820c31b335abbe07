/*
 * Adapts Google Mobile Ads native ads to the BaseNativeAd contract. showInternal does the
 * fetching, and load renders an ad that was fetched earlier into the request's container. The
 * fetch path checks the frequency cap, fills the container with a loading placeholder chosen from
 * the request's size, and starts an AdLoader whose listeners keep the result in nativeAd and
 * report the outcome. The render path inflates a NativeAdView for the same size type, binds the
 * stored ad's assets, applies an optional CTA tint and background, and can clear nativeAd and
 * start the next fetch. onReset destroys and drops the stored ad.
 */
package app.ads2

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode

import ads.BaseNativeAd
import app.report.AdEvent2
import app.ads3.AdHelper
import com.zalravex.solution.speed.test.R

/**
 * The four timing values go to BaseNativeAd unchanged; this class adds no timing logic of its own.
 */
internal class AdmobNativeAdapter(id: String, loadTimeoutMs: Long, showTimeoutMs: Long, reloadIgnoreTimeMs: Long) :
    BaseNativeAd(id, loadTimeoutMs, showTimeoutMs, reloadIgnoreTimeMs) {
    /**
     * Non-null means an ad is ready: showInternal then skips a new request, and load can render
     * it. It is cleared by onReset, and in load just before a follow-up fetch.
     */
    @JvmField
    var nativeAd: NativeAd? = null
    override fun getPartnerName(): String {
        // Returns the result of AdHelper.md5Hex on a fixed label, not the label itself.
        return AdHelper.md5Hex("AdmobNative")
    }

    /**
     * Despite its name, this method fetches. It either hands an already stored ad to
     * handleLoadResult or shows a placeholder and issues a new request.
     */
    override fun showInternal(request: AdRequest, requireStable: Boolean) {
        // When the frequency cap blocks, nothing is requested and handleFrequencyRejection is
        // called with true.
        if (shouldShowAd()) {
            val context = request.context
            val container = request.view
            // A stored ad short-circuits everything below, so a second call before load neither
            // fetches again nor shows a placeholder.
            if (nativeAd != null) {
                handleLoadResult(requireStable, request, false)
                return
            }

            // The placeholder needs a container, but the fetch below runs whether or not one is
            // present.
            if (container != null) {
                // NativeAdRequest supplies its own type, and BannerAdRequest maps its tag. For
                // example, a banner tagged Big gets the big placeholder, while an untagged banner
                // or any other request type falls back to Small.
                val sizeType = when {
                    request is NativeAdRequest -> request.getSizeType()
                    request is BannerAdRequest -> {
                        when (request.getTag()) {
                            BannerAdRequest.AdTag.Medium -> NativeAdRequest.Type.Medium
                            BannerAdRequest.AdTag.Big -> NativeAdRequest.Type.Big
                            else -> {
                                NativeAdRequest.Type.Small
                            }
                        }
                    }

                    else -> {
                        NativeAdRequest.Type.Small
                    }
                }
                // Each built-in size has its own loading layout. The CTA colour and background are
                // passed as -1 unless the request is a NativeAdRequest, and an unrecognised type
                // uses the small placeholder.
                when (sizeType) {
                    NativeAdRequest.Type.Small -> {
                        BaseNativeAd.showNativeShimmer(
                            context,
                            container,
                            R.layout.native_small_loading,
                            if (request is NativeAdRequest) request.getColorCTA() else -1,
                            if (request is NativeAdRequest) request.getBackgroundResource() else -1
                        )
                    }

                    NativeAdRequest.Type.Medium -> {
                        BaseNativeAd.showNativeShimmer(
                            context,
                            container,
                            R.layout.native_medium_loading,
                            if (request is NativeAdRequest) request.getColorCTA() else -1,
                            if (request is NativeAdRequest) request.getBackgroundResource() else -1
                        )
                    }

                    NativeAdRequest.Type.Big -> {
                        BaseNativeAd.showNativeShimmer(
                            context,
                            container,
                            R.layout.native_big_loading,
                            if (request is NativeAdRequest) request.getColorCTA() else -1,
                            if (request is NativeAdRequest) request.getBackgroundResource() else -1
                        )
                    }

                    NativeAdRequest.Type.Custom -> {
                        val loadingView = if (request is NativeAdRequest) {
                            request.getNativeAdViewBinder()?.loadingView
                        } else {
                            null
                        }
                        // Custom shows the binder's loading view only when one is supplied.
                        // Otherwise the container keeps whatever it already held.
                        if (loadingView != null) {
                            container.removeAllViews()
                            container.addView(loadingView)
                        }
                    }

                    else -> {

                        BaseNativeAd.showNativeShimmer(
                            context,
                            container,
                            R.layout.native_small_loading,
                            if (request is NativeAdRequest) request.getColorCTA() else -1,
                            if (request is NativeAdRequest) request.getBackgroundResource() else -1
                        )
                    }
                }
            }

            // The loaded ad is only stored here (with its paid-event listener). Success and failure
            // are reported through BannerAdListener.
            val adLoader = AdLoader.Builder(
                context, adUnitId
            ).forNativeAd(
                NativeAdValueListener(this)
            ).withAdListener(
                BannerAdListener(this, request, requireStable)
            ).withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .setRequestCustomMuteThisAd(false).setVideoOptions(
                        VideoOptions.Builder().setStartMuted(true)
                            .build()
                    ).build()
            ).build()
            // Asks for exactly one ad using a default SDK request. The app's AdRequest contributes
            // only the context, the container and the listener wiring.
            adLoader.loadAds(com.google.android.gms.ads.AdRequest.Builder().build(), 1)
            // The request event is tracked as soon as loadAds returns, before any result arrives.
            trackEvent(AdEvent2.Pa_Requests, null)
        } else {
            handleFrequencyRejection(request, true)
        }

    }

    /**
     * Renders the stored ad; no network request happens here unless isAllowLoadNext triggers the
     * follow-up fetch. showedListener is saved first so that every exit path below can report to
     * it.
     */
    override fun load(request: AdRequest) {
        showedListener = request.adShowedListener
        val container = request.view
        val context = request.context
        // REJECT_BY_FREQUENCY is used only when the frequency cap blocks. Not being loaded or
        // having no loaded ad gives SHOW_ERROR. startViewabilityTimer still runs whenever there is
        // a container.
        if (!loaded || !shouldShowAd() || nativeAd == null) {
            // Emptying the container keeps a leftover loading placeholder from staying on screen.
            container?.removeAllViews()
            notifyShowError(showedListener, if (shouldShowAd()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY)
            if (container != null) startViewabilityTimer(container, request)
            return
        }

        if (container != null) {
            // The view built for each size type is kept in adView so the tint step below can reach
            // into it.
            val adSizeType = AdHelper.getAdSizeType(request)
            val adView: View = when (adSizeType) {
                NativeAdRequest.Type.Medium -> {
                    inflateNativeAdView(context, container, nativeAd!!, R.layout.native_ad_view_medium)
                }

                NativeAdRequest.Type.Big -> {
                    inflateNativeAdView(context, container, nativeAd!!, R.layout.native_ad_view_big)
                }

                // With a binder, Custom builds the view by hand: a NativeAdView shell is inflated,
                // then the binder's layout is inflated into it, so every id the binder names lives
                // inside the shell. Without a binder, it falls back to the small layout.
                NativeAdRequest.Type.Custom -> {
                    val nativeAdViewBinder = if (request is NativeAdRequest) {
                        request.getNativeAdViewBinder()
                    } else {
                        null
                    }
                    if (nativeAdViewBinder != null) {
                        val inflatedView =
                            LayoutInflater.from(context).inflate(R.layout.native_ad_view_custom, null)
                        // The root of the custom shell layout must be a NativeAdView, or this cast
                        // throws a ClassCastException.
                        val unifiedView = inflatedView as NativeAdView
                        LayoutInflater.from(context).inflate(
                            nativeAdViewBinder.layoutId, unifiedView as ViewGroup, true
                        )
                        val mediaContainer =
                            unifiedView.findViewById<ViewGroup>(nativeAdViewBinder.mediaContentViewGroupId)
                        // If the binder's media id is not found, no MediaView is registered and
                        // media content has nowhere to render.
                        if (mediaContainer != null) {
                            mediaContainer.removeAllViews()
                            // A fresh MediaView fills its container and is registered on the
                            // NativeAdView, so the SDK draws the ad's image or video into it.
                            val mediaView = MediaView(context)
                            mediaView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            unifiedView.mediaView = mediaView
                            mediaContainer.addView(mediaView)
                        }
                        unifiedView.headlineView = unifiedView.findViewById(nativeAdViewBinder.titleTextViewId)
                        unifiedView.bodyView = unifiedView.findViewById(nativeAdViewBinder.bodyTextViewId)
                        unifiedView.callToActionView =
                            unifiedView.findViewById(nativeAdViewBinder.callToActionButtonId)
                        unifiedView.iconView = unifiedView.findViewById(nativeAdViewBinder.iconImageViewId)
                        unifiedView.advertiserView =
                            unifiedView.findViewById(nativeAdViewBinder.advertiserTextViewId)
                        // The view is attached before populateUnifiedNativeAdView runs, the same
                        // order inflateNativeAdView uses.
                        container.removeAllViews()
                        container.addView(unifiedView)
                        populateUnifiedNativeAdView(unifiedView, nativeAd!!)
                        unifiedView
                    } else {
                        inflateNativeAdView(context, container, nativeAd!!, R.layout.native_ad_view_small)
                    }
                }

                else -> {
                    inflateNativeAdView(context, container, nativeAd!!, R.layout.native_ad_view_small)
                }
            }
            // Custom views are left as the binder built them. For built-in layouts, -1 means no
            // override: with a CTA colour of -1 and a background resource set, only the background
            // is applied. The lookups are null-safe, so a layout without cta or tvAdOptions just
            // skips the tint.
            if (AdHelper.getAdSizeType(request) != NativeAdRequest.Type.Custom) {
                if (AdHelper.getAdColorCta(request) != -1) {
                    adView.findViewById<Button>(R.id.cta)?.backgroundTintList =
                        ColorStateList.valueOf(AdHelper.getAdColorCta(request))
                    adView.findViewById<TextView>(R.id.tvAdOptions)?.backgroundTintList =
                        ColorStateList.valueOf(AdHelper.getAdColorCta(request))

                }
                if (AdHelper.getAdBackgroundResource(request) != -1) {
                    adView.setBackgroundResource(AdHelper.getAdBackgroundResource(request))
                }
            }

            val nowTimeMs = System.currentTimeMillis()
            // onShown and the debug label run before the loader is updated, so they happen even
            // when the result below is null.
            onShown(request)
            addDebugLabel(request.context, container)
            // Without a loader the show counts as failed
            val shown = if (request.isAllowLoadNext) {
                // The next load is started with a fresh request, so it has no container and no
                // loading view. It runs before the show result is reported. nativeAd is cleared
                // first, so this call requests a new ad instead of reusing the shown one.
                nativeAd = null
                loadAd(AdRequest.Builder(context).build(), false)
                loader?.setLoadedAd(null, true)
            } else {
                loader?.setLoadedAd(null, false)
            }
            // A null result means no loader was set.
            if (shown == null) {
                notifyShowError(showedListener, ErrorCode.SHOW_ERROR)
            }
        } else {
            // Without a container there is nothing to attach, and startViewabilityTimer is skipped.
            showedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
        }
        if (container != null) {
            startViewabilityTimer(container, request)
        }
    }

    override fun onReset() {
        // destroy releases the SDK's resources for the ad before the reference is dropped. With no
        // stored ad, both lines do nothing.
        nativeAd?.destroy()
        nativeAd = null
    }

    companion object {
        /**
         * Null views and non-TextViews are ignored. A null text makes the view INVISIBLE, so it
         * keeps its layout space, unlike the icon, which uses GONE.
         */
        private fun setTextOrHide(view: View?, text: String?) {
            if (view is TextView) {
                view.visibility = if (text != null) View.VISIBLE else View.INVISIBLE
                view.text = text
            }
        }

        /**
         * Fills every asset view assigned on the NativeAdView, then registers the ad with
         * setNativeAd once the views are in place. Unassigned views are null and setTextOrHide
         * skips them. For example, the built-in layouts never assign price, store or advertiser
         * views, so those calls do nothing there.
         */
        private fun populateUnifiedNativeAdView(unifiedNativeAdView: NativeAdView, ad: NativeAd) {
            // Bật hiển thị NativeAdView
            unifiedNativeAdView.visibility = View.VISIBLE

            // Hiển thị CallToAction
            setTextOrHide(unifiedNativeAdView.callToActionView, ad.callToAction)

            // Hiển thị icon
            val iconView = unifiedNativeAdView.iconView
            val icon =
                ad.icon?.drawable

            // The icon collapses with GONE when the ad has no drawable, and a non-ImageView icon
            // slot is left alone.
            if (iconView is ImageView) {
                iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
                if (icon != null) {
                    iconView.setImageDrawable(icon)
                }
            }

            // Các view khác
            setTextOrHide(unifiedNativeAdView.priceView, ad.price)
            setTextOrHide(unifiedNativeAdView.storeView, ad.store)
            setTextOrHide(unifiedNativeAdView.bodyView, ad.body)
            setTextOrHide(unifiedNativeAdView.advertiserView, ad.advertiser)
            setTextOrHide(unifiedNativeAdView.headlineView, ad.headline)

            // Đăng ký nguồn quảng cáo
            unifiedNativeAdView.setNativeAd(ad)
        }

        /**
         * Inflates one of the built-in layouts, whose views use fixed ids, swaps it into the
         * container and binds the ad to it.
         */
        private fun inflateNativeAdView(
            context: Context,
            container: ViewGroup,
            ad: NativeAd,
            layoutRes: Int,
        ): NativeAdView {
            // Inflating with a null parent means the root's layout params are not resolved against
            // the container. The root must be a NativeAdView, and this cast sits outside the try,
            // so a mismatch throws to the caller.
            val inflatedView = LayoutInflater.from(context).inflate(layoutRes, null)
            val unifiedView = inflatedView as NativeAdView

            // Attaching before binding means that if binding fails, the shell is still on screen
            // and still returned.
            container.removeAllViews()
            container.addView(unifiedView)
            // Any exception raised while looking up views or populating them is printed and
            // swallowed. The caller still gets the view and may tint it.
            try {
                unifiedView.mediaView = unifiedView.findViewById(R.id.ad_media)
                unifiedView.headlineView = unifiedView.findViewById(R.id.ad_headline)
                unifiedView.bodyView = unifiedView.findViewById(R.id.ad_body)
                unifiedView.callToActionView = unifiedView.findViewById(R.id.cta)
                unifiedView.iconView = unifiedView.findViewById(R.id.ic_app)
                unifiedView.starRatingView = unifiedView.findViewById(R.id.rating)
                populateUnifiedNativeAdView(unifiedView, ad)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return unifiedView
        }
    }
}
