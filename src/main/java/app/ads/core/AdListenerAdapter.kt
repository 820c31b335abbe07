package app.ads.core

import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.model.RewardModel
import io.weldero.mobile.ads.pub.WeldeRoAd
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

/**
 * Forwards load and show callbacks to the listeners of an AdRequest.
 * The mode selects how load results and errors are handled.
 */
class AdListenerAdapter(
    val request: AdRequest,
    val ad: WeldeRoAd,
    val placement: String,
    val mode: Int
) : AdLoaderListener, AdShowedListener {

    override fun onLoaded() {
        when (mode) {
            // Mode 0: run ViewCleanupCoroutine on the main scope
            0 -> {
                // In mode 0 the request's own loader listener is not called here.
                ad.mainScope.launch { ViewCleanupCoroutine(request, null, 0).invokeSuspend(Unit) }
            }
            // Other modes: notify all requests queued for this placement, drop the queue, then fire this listener
            else -> {
                val queued = ad.requestsByUnit.get(placement) as CopyOnWriteArrayList<AdRequest>?
                if (queued != null) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so requests queued during
                    // this loop are not notified here.
                    for (queuedReq in queued) {
                        queuedReq.adLoaderListener?.onLoaded()
                    }
                }
                // The queue is dropped only after every queued listener ran, so a later load for
                // this placement starts without them.
                if (ad.requestsByUnit.containsKey(placement)) {
                    ad.requestsByUnit.remove(placement)
                }
                request.adLoaderListener?.onLoaded()
            }
        }
    }

    override fun onError(code: ErrorCode) {
        when (mode) {
            0 -> {
                if (code == ErrorCode.NO_AD) {
                    // No ad available — forward directly
                    request.adLoaderListener?.onError(code)
                } else {
                    // Hand the error and a copy of the request bound to this adapter to RejectAdCoroutine
                    val retryRequest = request.clone(this)
                    // Unlike mode 0 success, which runs on the main scope, this runs on the IO
                    // scope.
                    // Built as the error arrives, so it takes the reject list the source just put
                    // on the shared error constant, before another source's failure replaces it.
                    val retry = RejectAdCoroutine(ad, placement, code, retryRequest, null)
                    ad.ioScope.launch { retry.invokeSuspend(Unit) }
                }
            }
            // Mode 1: forward directly
            1 -> {
                request.adLoaderListener?.onError(code)
            }
            // Other modes: let WeldeRoAd handle the error
            else -> {
                WeldeRoAd.handleLoadError(ad, request, placement, code)
            }
        }
    }

    /**
     * Show callbacks are forwarded the same way in every mode.
     */
    override fun onAdShowed() {
        request.adShowedListener?.onAdShowed()
    }

    override fun onAdHide(model: RewardModel?) {
        request.adShowedListener?.onAdHide(model)
    }
}
