/*
 * Adapts a Pangle SDK native ad to the shared BaseNativeAd flow. showInternal either reports an ad
 * that is already loaded or puts a loading placeholder in the request's container and starts an
 * SDK load, handing this adapter, the request and the priority flag to a PangleNativeLoadListener.
 * load then inflates a layout chosen from the request's size, fills it through bindNativeAdViews,
 * registers the views for clicks and starts the viewability timer. The nativeAd field is the state
 * they share: onReset clears it and load reads it.
 */
package ads.mediation.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.ImageLoadTask
import app.ads3.AdHelper
import app.report.AdEvent2
import ads.BaseNativeAd
import com.zalravex.solution.speed.test.R

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode

class PangleNativeAd(id: String, reloadTime: Long, maxRequest: Long, timeDelay: Long) : BaseNativeAd(id, reloadTime, maxRequest, timeDelay) {
    @JvmField
    var nativeAd: PAGNativeAd? = null

    override fun getPartnerName(): String {
        // The label is fixed, so this returns the same digest on every call.
        return AdHelper.md5Hex("PangleNative")
    }

    override fun onReset() {
        nativeAd = null
    }

    override fun showInternal(request: AdRequest, isPriority: Boolean) {
        // The frequency check runs first, so a rejected request neither reuses a loaded ad nor
        // shows a placeholder.
        if (!shouldShowAd()) {
            handleFrequencyRejection(request, true)
            return
        }
        val view = request.view
        val context = request.context
        // A loaded ad is reported through handleLoadResult and no new SDK request is made.
        if (loaded) {
            handleLoadResult(isPriority, request, true)
            return
        }
        // Placeholder shown in the container while the ad is loading
        if (view != null) {
            // Banner tags map onto native sizes: Medium gives Medium, Big gives Big, anything
            // else gives Small. Requests that are neither native nor banner fall back to Small.
            val type = if (request is NativeAdRequest) request.sizeType else if (request is BannerAdRequest) when (request.tag) {
                BannerAdRequest.AdTag.Medium -> NativeAdRequest.Type.Medium
                BannerAdRequest.AdTag.Big -> NativeAdRequest.Type.Big
                else -> NativeAdRequest.Type.Small
            } else NativeAdRequest.Type.Small
            // For requests that are not NativeAdRequest, -1 is passed for both colour and
            // background, which is the same "unset" value that load checks for. A Custom request
            // with no binder or no loadingView leaves the container's current contents in place.
            when (type) {
                NativeAdRequest.Type.Medium -> showNativeShimmer(context, view, R.layout.pangle_native_loading_medium, if (request is NativeAdRequest) request.colorCTA else -1, if (request is NativeAdRequest) request.backgroundResource else -1)
                NativeAdRequest.Type.Big -> showNativeShimmer(context, view, R.layout.pangle_native_loading_big, if (request is NativeAdRequest) request.colorCTA else -1, if (request is NativeAdRequest) request.backgroundResource else -1)
                NativeAdRequest.Type.Custom -> (request as? NativeAdRequest)?.nativeAdViewBinder?.loadingView?.let {
                    view.removeAllViews()
                    view.addView(it)
                }
                else -> showNativeShimmer(context, view, R.layout.pangle_native_loading_small, if (request is NativeAdRequest) request.colorCTA else -1, if (request is NativeAdRequest) request.backgroundResource else -1)
            }
        }
        // The SDK load is issued even when the request has no view. The request is counted right
        // after it is issued, whatever its outcome.
        PAGNativeAd.loadAd(adUnitId, PAGNativeRequest(), PangleNativeLoadListener(this, request, isPriority))
        trackEvent(AdEvent2.Pa_Requests, null)
    }

    override fun load(request: AdRequest) {
        showedListener = request.adShowedListener
        val view = request.view
        // When nothing can be shown, the container is cleared. The viewability timer still starts
        // if a view exists.
        if (loaded.not() || nativeAd == null || shouldShowAd().not()) {
            view?.removeAllViews()
            // shouldShowAd picks the code. If it passes, the failure comes from a missing or
            // unloaded ad and SHOW_ERROR is sent. Otherwise REJECT_BY_FREQUENCY is sent.
            notifyShowError(showedListener, if (shouldShowAd()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY)
            view?.let { startViewabilityTimer(it, request) }
            return
        }
        val context = request.context
        // With no view, only the listener is told. The viewability timer does not start.
        if (view == null) {
            showedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
            return
        }
        view.removeAllViews()
        // One callback instance serves every view registered below.
        val clickListener = PangleShowCallback(this, request, view, 1)
        nativeAd?.run {
            val ad = this@PangleNativeAd
            // Missing ad data adds nothing, but the viewability timer below still starts.
            val adData = nativeAdData ?: return@run
            val type = if (request is NativeAdRequest) request.sizeType else if (request is BannerAdRequest) when (request.tag) {
                BannerAdRequest.AdTag.Medium -> NativeAdRequest.Type.Medium
                BannerAdRequest.AdTag.Big -> NativeAdRequest.Type.Big
                else -> NativeAdRequest.Type.Small
            } else NativeAdRequest.Type.Small
            // The Custom layout is used only when the request is a NativeAdRequest that carries a
            // binder. Every other case falls through to the built-in layouts, where Custom ends up
            // as Small.
            if (type == NativeAdRequest.Type.Custom && request is NativeAdRequest && request.nativeAdViewBinder != null) request.nativeAdViewBinder?.let {
                with(LayoutInflater.from(context).inflate(it.layoutId, null)) {
                    // A new RelativeLayout appended to the inflated root acts as the holder for
                    // the ad logo. The root is cast to ViewGroup, so the binder's layout must have
                    // a ViewGroup as its root.
                    val main = RelativeLayout(context)
                    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    main.layoutParams = params
                    (this as ViewGroup).addView(main)
                    // Each id in the binder must exist in its layout, or the !! throws before
                    // anything is added to the container.
                    val nativeIcon: ImageView = findViewById(it.iconImageViewId)!!
                    val nativeButton: TextView = findViewById(it.callToActionButtonId)!!
                    val nativeMediaView: ViewGroup = findViewById(it.mediaContentViewGroupId)!!
                    val nativeTitle: TextView = findViewById(it.titleTextViewId)!!
                    val nativeBody: TextView = findViewById(it.bodyTextViewId)!!
                    ad.bindNativeAdViews(adData, context, main, nativeTitle, nativeBody, nativeIcon, nativeButton, nativeMediaView)
                    // The logo holder and media container count as clickable. Only the
                    // call-to-action button is registered as a creative view.
                    val clickableViews = listOf(nativeTitle, nativeBody, nativeIcon, nativeButton, main, nativeMediaView)
                    val creativeViews = listOf(nativeButton)
                    nativeAd?.registerViewForInteraction(this as ViewGroup, creativeViews, clickableViews, null, clickListener)
                    view.addView(this)
                }
            } else {
                val layoutId = when (type) {
                    NativeAdRequest.Type.Medium -> R.layout.pangle_native_ads_medium
                    NativeAdRequest.Type.Big -> R.layout.pangle_native_ads_big
                    else -> R.layout.pangle_native_ads_small
                }
                with(LayoutInflater.from(context).inflate(layoutId, null)) {
                    // The three built-in layouts must all define these ids.
                    val main: RelativeLayout = findViewById(R.id.main)!!
                    val nativeTitle: TextView = findViewById(R.id.native_ad_title)!!
                    val nativeBody: TextView = findViewById(R.id.native_ad_desc)!!
                    val nativeIcon: ImageView = findViewById(R.id.native_ad_icon)!!
                    val nativeButton: TextView = findViewById(R.id.native_ad_call_to_action)!!
                    val nativeMediaView: ViewGroup = findViewById(R.id.ad_media)!!
                    ad.bindNativeAdViews(adData, context, main, nativeTitle, nativeBody, nativeIcon, nativeButton, nativeMediaView)
                    val clickableViews = listOf(nativeTitle, nativeBody, nativeIcon, nativeButton, main, nativeMediaView)
                    val creativeViews = listOf(nativeButton)
                    nativeAd?.registerViewForInteraction(this as ViewGroup, creativeViews, clickableViews, null, clickListener)
                    if (request is NativeAdRequest) {
                        // -1 means no colour was given. The tag view is optional, so a layout
                        // without R.id.tag still gets its button tinted.
                        if (request.colorCTA != -1) {
                            nativeButton.backgroundTintList = ColorStateList.valueOf(request.colorCTA)
                            val tag: TextView? = findViewById(R.id.tag)
                            tag?.backgroundTintList = ColorStateList.valueOf(request.colorCTA)
                        }
                        if (request.backgroundResource != -1) setBackgroundResource(if (request is BannerAdRequest) request.backgroundResource else if (request is NativeAdRequest) request.backgroundResource else -1)
                    }
                    view.addView(this)
                }
            }
        }
        // This line is reached after every path that gets past the null-view check, including the
        // case where ad data is missing.
        startViewabilityTimer(view, request)
    }

    private fun bindNativeAdViews(ad: PAGNativeAdData, context: Context, main: RelativeLayout, title: TextView, body: TextView, icon: ImageView, cta: TextView, container: ViewGroup) {
        title.text = ad.title
        body.text = ad.description
        // The icon is fetched only when both the icon and its URL are non-null. Otherwise the
        // image view keeps whatever the layout gave it.
        ad.icon?.imageUrl?.let { ImageLoadTask(icon).execute(it) }
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // label_install string.
        cta.text = if (TextUtils.isEmpty(ad.buttonText)) context.getString(R.string.label_install) else ad.buttonText
        (ad.adLogoView as ImageView).let {
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            main.addView(it, params)
        }
        // The media view is added on top of whatever the container already holds, and nothing is
        // added when it is null.
        ad.mediaView?.let { container.addView(it) }
    }
}
