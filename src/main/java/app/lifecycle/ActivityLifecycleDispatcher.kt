/*
 * Pauses and resumes an ad player's videoPlayer when its own activity pauses and resumes, and
 * removes these callbacks from the application when that activity is destroyed. The created,
 * save-state, started and stopped callbacks do nothing. Each active callback first checks whether
 * the reported activity belongs to the target, and ignores the event otherwise. Kind 2 and the
 * last branch compare by context equality. Kind 3 compares by activity identity on destruction but
 * by class name on pause and resume.
 */
package app.lifecycle

import ads.ima.VideoAdPlayerView
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.player.BasicAdPlayerView
import app.ads.player.OutStreamAdPlayerView

/**
 * One callbacks object serves the in-app video ad players: kind 2 expects a VideoAdPlayerView, 3 a
 * BasicAdPlayerView and any other value an OutStreamAdPlayerView. A target that does not match its
 * kind throws ClassCastException on the first cast.
 */
class ActivityLifecycleDispatcher(
    val target: Any,
    val kind: Int
) : Application.ActivityLifecycleCallbacks {

    // OutStreamAdPlayerView registers itself with no kind: it takes the last branch.
    constructor(target: OutStreamAdPlayerView) : this(target, 4)

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * Unregistering through the application context stops further callbacks to this object. The
     * destruction of any other activity returns early and leaves the registration in place.
     */
    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
        2 -> {
            // Only the destruction of the target's own activity unregisters these kinds.
            if ((target as VideoAdPlayerView).context != activity) return
            val applicationContext = (target as VideoAdPlayerView).context.applicationContext
            (applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
        }
        3 -> {
            // Because pause and resume compare localClassName instead, a second instance of the
            // same activity class also pauses and resumes this player, but only this exact
            // instance unregisters it.
            if ((target as BasicAdPlayerView).activity != activity) return
            val applicationContext = (target as BasicAdPlayerView).activity?.applicationContext
            (applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
        }
        else -> {
            if ((target as OutStreamAdPlayerView).context != activity) return
            val applicationContext = (target as OutStreamAdPlayerView).context.applicationContext
            (applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
        }
    }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
        2 -> {
            val c1 = target as VideoAdPlayerView
            if (c1.context == activity) {
                c1.videoPlayer.pause()
            }
        }
        3 -> {
            val c1 = target as BasicAdPlayerView
            val h = c1.activity?.localClassName
            // A null activity gives a null name, which never equals the reported activity's name.
            if (h == activity.localClassName) {
                c1.videoPlayer.pause()
            }
        }
        else -> {
            val c1 = target as OutStreamAdPlayerView
            if (c1.context == activity) {
                c1.videoPlayer.pause()
            }
        }
    }
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
        2 -> {
            val c1 = target as VideoAdPlayerView
            if (c1.context == activity) {
                c1.videoPlayer.resume()
            }
        }
        3 -> {
            val c1 = target as BasicAdPlayerView
            val h = c1.activity?.localClassName
            if (h == activity.localClassName) {
                c1.videoPlayer.resume()
            }
        }
        else -> {
            val c1 = target as OutStreamAdPlayerView
            if (c1.context == activity) {
                c1.videoPlayer.resume()
            }
        }
    }
    }

    /**
     * The bundle is non-null here, but it is ignored like the other unused callbacks.
     */
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    private fun onActivityIgnoredB(activity: Activity?) {}
    private fun onActivityIgnoredA(activity: Activity?) {}
}
