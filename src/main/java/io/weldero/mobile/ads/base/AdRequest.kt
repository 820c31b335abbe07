/*
 * Holds the settings of one ad request: the view to show in, the listeners, the request type,
 * whether another load may follow, and an impression flag, all copied from a Builder at
 * construction. isImpression is the only field that can change afterwards, and updateImpression
 * only ever clears it. clone builds a new request with the same settings and lets the caller
 * supply new listeners.
 */
package io.weldero.mobile.ads.base

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener

@Keep
open class AdRequest(builder: Builder) {

    val adLoaderListener = builder.adLoaderListener
    val adShowedListener = builder.adShowedListener

    val view = builder.view

    val context: Context = builder.context

    val isAllowLoadNext = builder.isAllowLoadNext

    val requestType = builder.requestType

    var isImpression: Boolean = builder.isImpression

    // The JVM names are the ones the Java adapters call.
    @JvmName("getImpression\$lib_ads_release")
    internal fun getImpression() = isImpression

    @JvmName("updateImpression\$lib_ads_release")
    internal fun updateImpression() {
        isImpression = false
    }

    /**
     * The loader listener is not carried over, so omitting it leaves the clone with none; an
     * omitted showed listener falls back to this request's own.
     */
    open fun clone(adLoaderListener: AdLoaderListener? = null,
              adShowedListener: AdShowedListener? = null) =
        Builder(context)
            .withView(view)
            .requestType(requestType)
            .isImpression(isImpression)
            .adLoaderListener(adLoaderListener)
            .adShowedListener(adShowedListener ?: this.adShowedListener)
            .isAllowLoadNext(isAllowLoadNext)
            .build()

    @Keep
    open class Builder(val context: Context) {
        var adLoaderListener: AdLoaderListener? = null
        var adShowedListener: AdShowedListener? = null
        var view: ViewGroup? = null
            private set
        var isAllowLoadNext: Boolean = false
        // Defaults to SINGLE, and subclasses may override it because the property is open.
        open var requestType: RequestType = RequestType.SINGLE
        // Defaults to true, so a new request counts as an impression until updateImpression clears
        // it.
        var isImpression: Boolean = true

        open fun withView(view: ViewGroup?) = apply {
            this.view = view
        }

        open fun isAllowLoadNext(isAllowLoadNext: Boolean) = apply {
            this.isAllowLoadNext = isAllowLoadNext
        }

        open fun adLoaderListener(adLoaderListener: AdLoaderListener?) = apply {
            this.adLoaderListener = adLoaderListener
        }

        open fun adShowedListener(adShowedListener: AdShowedListener?) = apply {
            this.adShowedListener = adShowedListener
        }

        open fun requestType(requestType: RequestType) = apply {
            this.requestType = requestType
        }

        open fun isImpression(isImpression: Boolean) = apply {
            this.isImpression = isImpression
        }

        // Each call returns a new AdRequest that reads the builder's current fields, so the
        // builder can be reused for further requests.
        open fun build() = AdRequest(this)
    }

    @Keep
    enum class RequestType {
        SINGLE,
        MULTIPLE
    }
}
