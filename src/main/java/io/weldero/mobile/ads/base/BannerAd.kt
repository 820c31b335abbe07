/*
 * Base class built on BaseAd for banner ads. It places a loaded banner view into the container a
 * request carries, reports failures to that request's showed listener, and can lay a debug label
 * over the banner. attachBanner sets showedListener from the request before it decides anything,
 * so the error and shown callbacks go to that request's listener. A companion helper fills a
 * container with a shimmer layout chosen by ad tag.
 */
package io.weldero.mobile.ads.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import ads.ViewRemover
import app.ads3.TqcLogger
import io.weldero.mobile.ads.model.ErrorCode
import com.zalravex.solution.speed.test.R

abstract class BannerAd(id: String, maxImpress: Long, maxImpressBucket: Long, defaultTimeout: Long) :
    BaseAd(id, maxImpress, maxImpressBucket, defaultTimeout) {

    init {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    // Adds a debug label over the banner when debug output is enabled
    fun addDebugLabel(context: Context, parent: ViewGroup) {
        // The label is added only while TqcLogger.debugOverride is on; otherwise the parent is
        // left untouched.
        if(TqcLogger.debugOverride) {
            TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.parseColor("#99000000"))
                // The qualified this takes the log message from the ad, not from the TextView.
                val message = this@BannerAd.buildLogMessage()
                text = message
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                gravity = Gravity.START
                // 2dp is converted to pixels for this screen; the start side gets five times that,
                // which is 10dp.
                val spPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
                    .toInt()
                setPadding(spPadding * 5, spPadding, spPadding, spPadding)
                setOnClickListener(ViewRemover(parent, this, 0))
            }.also(parent::addView)
        }
    }

    /**
     * Shows the loaded banner in the request's container, moved out of any earlier one, or reports why it can't;
     * with a container the viewability timer starts either way. Says whether the banner was shown.
     */
    fun attachBanner(request: AdRequest, banner: View?, loaded: Boolean): Boolean {
        val view = request.view
        showedListener = request.adShowedListener
        var shown = false
        // shouldShowAd is checked again in the else branch to tell a frequency rejection apart
        // from a failed load. For example, loaded is true and banner is null while frequency
        // allows: the result is SHOW_ERROR.
        if (loaded && banner != null && shouldShowAd()) {
            if (view != null) {
                // The container is cleared and the banner is taken from any earlier parent,
                // because addView throws if the view already has one.
                view.removeAllViews()
                (banner.parent as ViewGroup?)?.removeView(banner)
                view.addView(banner)
                addDebugLabel(request.context, view)
                onShown(request)
                shown = true
            } else {
                // This path calls the listener directly rather than notifyShowError, and shown
                // stays false.
                showedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
            }
        } else {
            notifyShowError(showedListener, if (shouldShowAd()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY)
        }
        // This runs after success and failure alike, so any request with a view starts the timer.
        if (view != null) {
            startViewabilityTimer(view, request)
        }
        return shown
    }

    companion object {
        @JvmStatic
        fun showShimmer(activity: Context, parent: ViewGroup, tint: Int, background: Int, adTag: BannerAdRequest.AdTag?) {
            // Big and Small pick their own layouts; any other tag, including null, gets the
            // default shimmer.
            when(adTag) {
                BannerAdRequest.AdTag.Big -> {
                    LayoutInflater.from(activity)
                        .inflate(R.layout.gl_shimmer_view_medium_rec, null) as ShimmerFrameLayout
                }
                BannerAdRequest.AdTag.Small -> {
                    LayoutInflater.from(activity)
                        .inflate(R.layout.gl_shimmer_view_banner, null) as ShimmerFrameLayout
                }
                else -> {
                    LayoutInflater.from(activity)
                        .inflate(R.layout.gl_shimmer_view, null) as ShimmerFrameLayout
                }
            }.also { shimmer ->
                parent.removeAllViews()

                // DEFINE TINT
                if(tint != -1) {
                    // A tint of -1 skips tinting; otherwise the button and title are tinted when
                    // the chosen layout has them.
                    shimmer.findViewById<Button?>(R.id.call_to_action)?.apply {
                        backgroundTintList = ColorStateList.valueOf(tint)
                    }
                    shimmer.findViewById<TextView?>(R.id.addTitle)?.apply {
                        backgroundTintList = ColorStateList.valueOf(tint)
                    }
                }
                // DEFINE BACKGROUND
                if(background != -1) shimmer.setBackgroundResource(background)
                // The container was cleared first, so the shimmer replaces its content; a
                // background of -1 keeps the layout's own.
                parent.addView(shimmer)
            }
        }
    }
}
