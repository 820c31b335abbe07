/*
 * Turns a native ad's JSON markup into bound views, then attaches them to a host view.
 * showInternal shows a loading placeholder sized by the request, parses the ad unit id, inflates a
 * custom or size-specific layout, and stores the bound NativeAdBinder in binding. load needs that
 * stored binder: it adds the binder's container to the request's view, applies CTA colour and
 * background, reports the ad as shown and may start the next load. onReset hands disposal to a
 * coroutine on the ad SDK's main scope.
 */
package app.ads.display

import ads.BaseNativeAd
import app.ads3.AdHelper
import app.ads3.TqcLogger
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.zalravex.solution.speed.test.R
import io.weldero.mobile.ads.pub.WeldeRoAd
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.model.ErrorCode

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class NativeAdController(
  placeTag: String,
  maxLifeTimeBeforePreload: Long,
  loadingDurations: Long,
  readyExpireTime: Long,
) : BaseNativeAd(
  placeTag,
  maxLifeTimeBeforePreload,
  loadingDurations,
  readyExpireTime
) {

  /**
   * Created once, on first read of value, by invoking the provider and casting the result.
   */
  @JvmField
  val imaFactory: Lazy<ImaSdkFactory> = lazy {
    ImaFactoryProvider.INSTANCE.invoke() as ImaSdkFactory
  }
  /**
   * Holds the prepared ad between showInternal and load; load reads it without clearing it, and
   * showInternal clears it only when bind fails.
   */
  @JvmField
  var binding: NativeAdBinder? = null

  /**
   * Prepares the ad rather than attaching it, and reports through onAdLoadResult or onLoadFailed;
   * only the loading placeholder reaches the request's view here.
   */
  override fun showInternal(adRequest: AdRequest, isPreloadMode: Boolean) {
    if (shouldShowAd()) {
      val container = adRequest.view
      val context = adRequest.context

      // An ad already prepared is reported again as a load result without reparsing or showing a
      // placeholder.
      if (binding != null) {
        handleLoadResult(isPreloadMode, adRequest, false)
        return
      }
      if (container != null) {
        // Medium and Big use their own shimmer layouts, Custom swaps in the binder's loadingView
        // when one exists and otherwise leaves the container as is, and every other type uses the
        // default shimmer.
        val adSize: NativeAdRequest.Type = AdHelper.getAdSizeType(adRequest)
        when (adSize) {
          NativeAdRequest.Type.Medium -> {
            BaseNativeAd.showNativeShimmer(
              context, container, R.layout.layout_loading_ad_medium,
              AdHelper.getAdColorCta(adRequest), AdHelper.getAdBackgroundResource(adRequest)
            )
          }

          NativeAdRequest.Type.Big -> {
            BaseNativeAd.showNativeShimmer(
              context,
              container, R.layout.layout_loading_ad_big,
              AdHelper.getAdColorCta(adRequest),
              AdHelper.getAdBackgroundResource(adRequest)
            )
          }

          NativeAdRequest.Type.Custom -> {
            if (adRequest is NativeAdRequest) {
              val customView: View? =
                adRequest.nativeAdViewBinder?.loadingView
              if (customView != null) {
                container.removeAllViews()
                container.addView(customView)
              }
            }
          }

          else -> {
            BaseNativeAd.showNativeShimmer(
              context, container, R.layout.layout_loading_ad, AdHelper.getAdColorCta(
                adRequest
              ), AdHelper.getAdBackgroundResource(adRequest)
            )
          }
        }
      }

      val loggingEnabled = TqcLogger.IS_DEBUG
      // Missing link, url, assets, id or any malformed field throws, and the whole parse becomes
      // null and fails the load. The partner unit id carries the ad markup.
      val nativeData: NativeAdData? = try {
        // For {"link":{"url":"x"},"assets":[{"id":1,"title":{"text":"Hi"}}]} this yields one
        // AdAsset with id 1, required 0, a Title of Hi and null video, img and data.
        val json = JSONObject(adUnitId)
        val linkObj = json.getJSONObject("link")
        val link = AdLink(linkObj.getString("url"))
        val assetArray: JSONArray = json.getJSONArray("assets")
        val adAssets = ArrayList<AdAsset>()
        for (j in 0 until assetArray.length()) {
          val assetObj = assetArray.getJSONObject(j)
          val id = assetObj.getInt("id")
          // An absent required flag counts as 0; a present one that is not an integer fails the
          // whole parse.
          val required = if (assetObj.has("required"))
            assetObj.getInt("required")
          else 0

          var video: Video? = null
          if (assetObj.has("video")) {
            val videoObj = assetObj.getJSONObject("video")
            video = Video(videoObj.getString("vasttag"))
          }

          var title: Title? = null
          if (assetObj.has("title")) {
            val titleObj = assetObj.getJSONObject("title")
            title = Title(titleObj.getString("text"))
          }

          var img: ImageAsset? = null
          if (assetObj.has("img")) {
            val imgObj = assetObj.getJSONObject("img")
            img = ImageAsset(
              imgObj.getInt("type"),
              imgObj.getString("url")
            )
          }

          var data: DataAsset? = null
          if (assetObj.has("data")) {
            val dataObj = assetObj.getJSONObject("data")
            data = DataAsset(
              dataObj.getInt("type"),
              dataObj.getString("value")
            )
          }
          val adAsset = AdAsset(id, required, video, title, img, data)
          adAssets.add(adAsset)
        }
        NativeAdData(link, adAssets)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
      if (nativeData == null) {
        onLoadFailed(adRequest)
        return
      }

      val nativeAdBinder = NativeAdBinder(
        this, context,
        nativeData
      )
      // Set before binding; cleared again when bind does not return true.
      this.binding = nativeAdBinder

      // The custom path needs a Custom size type and a layoutId on the request's binder; a Custom
      // request without a layoutId falls through to the small preloaded layout.
      val errorMessage = if (AdHelper.getAdSizeType(adRequest) == NativeAdRequest.Type.Custom &&
        (adRequest as NativeAdRequest).nativeAdViewBinder?.layoutId != null
      ) {
        val view: View = LayoutInflater.from(context)
          .inflate(R.layout.layout_preloaded_native, null)
        val frameLayout = view as FrameLayout
        val nativeAdViewBinder = adRequest.nativeAdViewBinder!!
        LayoutInflater.from(context)
          .inflate(nativeAdViewBinder.layoutId, frameLayout, true)
        // An empty RelativeLayout pinned to the top end is laid over the custom layout and passed
        // to bind where the built-in path passes layout_main.
        val layout = RelativeLayout(context)
        val params =
          RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        layout.layoutParams = params
        frameLayout.addView(layout)
        // Each id must resolve in the inflated tree; a missing view throws at the !! below,
        // outside the parse try, so it does not become onLoadFailed.
        val titleView: TextView? =
          frameLayout.findViewById<TextView>(nativeAdViewBinder.titleTextViewId)
        val bodyView: TextView? =
          frameLayout.findViewById<TextView>(nativeAdViewBinder.bodyTextViewId)
        val iconView: ImageView? =
          frameLayout.findViewById<ImageView>(nativeAdViewBinder.iconImageViewId)
        val ctaView: TextView? =
          frameLayout.findViewById<TextView>(nativeAdViewBinder.callToActionButtonId)
        val mediaContentView: ViewGroup? =
          frameLayout.findViewById<ViewGroup>(nativeAdViewBinder.mediaContentViewGroupId)

        nativeAdBinder.container = frameLayout
        nativeAdBinder.bind(
          layout,
          titleView!!,
          bodyView!!,
          iconView!!,
          ctaView!!,
          mediaContentView!!,
          adRequest
        )
      } else {
        // Medium and Big get matching layouts; every other type gets the small one.
        val layoutResId = when (AdHelper.getAdSizeType(adRequest)) {
          NativeAdRequest.Type.Medium -> R.layout.layout_preloaded_native_medium
          NativeAdRequest.Type.Big -> R.layout.layout_preloaded_native_big
          else -> R.layout.layout_preloaded_native_small
        }
        val view = LayoutInflater.from(context).inflate(layoutResId, null)
        val mainLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.layout_main)
        val titleView: TextView? = view.findViewById<TextView>(R.id.text_title)
        val bodyView: TextView? = view.findViewById<TextView>(R.id.text_body)
        val iconView: ImageView? = view.findViewById<ImageView>(R.id.image_icon)
        val ctaView: TextView? = view.findViewById<TextView>(R.id.button_cta)
        val mediaContentView: ViewGroup? = view.findViewById<ViewGroup>(R.id.media_content)
        nativeAdBinder.container = view as ViewGroup
        nativeAdBinder.bind(
          mainLayout!!,
          titleView!!,
          bodyView!!,
          iconView!!,
          ctaView!!,
          mediaContentView!!,
          adRequest
        )
      }
      // errorMessage holds bind's result; only true counts as success, and anything else drops the
      // stored binder and fails the load.
      if (errorMessage == true) {
        onAdLoadResult(isPreloadMode, adRequest, false)
      } else {
        this.binding = null
        onLoadFailed(adRequest)
      }
    } else {
      // When shouldShowAd refuses, nothing is parsed and the request goes to the frequency
      // rejection path.
      handleFrequencyRejection(adRequest, true)
    }
  }

  /**
   * Shows the ad prepared by showInternal; it needs shouldShowAd and a non-null binding, and
   * records the showed listener first so every error path below reports to it.
   */
  override fun load(adRequest: AdRequest) {
    val container = adRequest.view
    val context = adRequest.context
    this.showedListener = adRequest.adShowedListener

    val nativeAdBinder = binding

    if (shouldShowAd() && nativeAdBinder != null) {
      if (container != null) {
        val container1 = nativeAdBinder.container
        // Counts as shown only when a load callback was there to be told.
        val success = if (container1 != null) {
          // A container that already has a parent makes addView throw.
          container.addView(container1)

          // Custom layouts keep their own styling; built-in layouts take the request's CTA colour
          // and background.
          if (AdHelper.getAdSizeType(adRequest)
            != NativeAdRequest.Type.Custom
          ) {
            // A value of -1 skips tinting, leaving the button and ad label as the layout defines
            // them; the same holds for the background below.
            if (AdHelper.getAdColorCta(
                adRequest
              ) != -1
            ) {
              val buttonCTA =
                container1.findViewById<Button>(R.id.button_cta)
              buttonCTA?.backgroundTintList =
                ColorStateList.valueOf(
                  AdHelper.getAdColorCta(
                    adRequest
                  )
                )

              val badge = container1.findViewById<TextView>(R.id.text_ad_label)
              badge?.backgroundTintList =
                ColorStateList.valueOf(
                  AdHelper.getAdColorCta(
                    adRequest
                  )
                )
            }

            if (AdHelper.getAdBackgroundResource(adRequest) != -1) {
              container1.setBackgroundResource(
                AdHelper.getAdBackgroundResource(
                  adRequest
                )
              )
            }
          }

          System.currentTimeMillis()

          this.onShown(adRequest)
          // With isAllowLoadNext, a fresh request built only from the context starts the next load
          // before the loader is told true; otherwise the loader gets false.
          if (adRequest.isAllowLoadNext) {
            val builder: AdRequest.Builder = AdRequest.Builder(context)
            loadAd(AdRequest(builder), false)
            val callback = this.loader
            if (callback != null) {
              callback.setLoadedAd(null, true)
              true
            } else {
              false
            }
          } else {
            val callback = this.loader
            if (callback != null) {
              callback.setLoadedAd(null, false)
              true
            } else {
              false
            }
          }
        } else {
          false
        }
        // A missing binder container or a missing loader both end with SHOW_ERROR; in the loader
        // case onShown has already run.
        if (!success) {
          notifyShowError(
            this.showedListener,
            ErrorCode.SHOW_ERROR
          )
        }
      } else {
        this.showedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
      }
    } else {
      // The host view is cleared, and the error code separates a frequency refusal from an allowed
      // show with no prepared binder.
      if (container != null) {
        container.removeAllViews()
      }
      notifyShowError(
        this.showedListener,
        if (shouldShowAd()) ErrorCode.SHOW_ERROR
        else ErrorCode.REJECT_BY_FREQUENCY
      )
    }
    // Runs whenever a host view was given, on success and error paths alike.
    if (container != null) {
      startViewabilityTimer(container, adRequest)
    }
  }

  override fun onReset() {
    WeldeRoAd.instance.mainScope.launch {
      // Disposal runs in a coroutine launched on the ad SDK's main scope, with this controller
      // passed in.
      AdDisposeCoroutine(this@NativeAdController, null, 0).invokeSuspend(Unit)
    }
  }
}
