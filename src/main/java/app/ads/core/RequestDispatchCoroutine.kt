package app.ads.core

import app.ads.dispatch.NetworkAdWrapper
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener

/**
 * Hands a copy of the request, bound to the given listener, to a NetworkAdWrapper:
 * it only becomes the wrapper's current request while loaded is set, otherwise
 * it is passed to dispatchLoad.
 */
class RequestDispatchCoroutine(
    val loader: NetworkAdWrapper,
    val request: AdRequest,
    val listener: AdLoaderListener?
) {

    fun run() {
        // Both branches get this same clone bound to listener, never the original request.
        val clonedRequest = request.clone(listener)

        // When loaded is set, any earlier currentRequest is overwritten and nothing is loaded by
        // this call.
        if (loader.loaded) {
            // Only remember the request
            loader.currentRequest = clonedRequest
        } else {
            // Start loading with it
            loader.dispatchLoad(clonedRequest, false)
        }
    }
}
