package app.overlay

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract

/**
 * Runs one of several queued actions, picked by kind; target, arg and payload are cast to whatever
 * that kind expects.
 */
class VpnServiceTask : Runnable {
    @JvmField val target: Any?
    @JvmField val arg: Int
    @JvmField val kind: Int
    @JvmField val payload: Any?

    constructor(target: Any?, arg: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.payload = payload
    }

    /**
     * Same fields as the other constructor, with payload and arg swapped in the parameter list so
     * both call orders can be used.
     */
    constructor(target: Any?, payload: Any?, arg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.arg = arg
    }

    override fun run() {
        when (kind) {
            0 -> ((target as OverlayLauncher).listener as OverlayListener).onEvent(arg, payload)
            // Delivers a synchronous result to the callback registered for the request code
            6 -> (target as ActivityResultRegistry).dispatchResult(arg, (payload as ActivityResultContract.SynchronousResult<*>).value)
            // Reports result code 0 (RESULT_CANCELED) with the send exception attached, in the
            // form the androidx activity-result intent-sender contract reads.
            7 -> (target as ActivityResultRegistry).dispatchResult(
                arg, 0, Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException
                    )
            )

        }
    }

}
