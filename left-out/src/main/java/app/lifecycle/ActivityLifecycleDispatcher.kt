/*
 * Routes Android activity lifecycle callbacks to one of five behaviors chosen by kind. Kind 0
 * drives a MeasurementTracker's screen and session tracking. Kind 1 measures how long an activity
 * stayed paused and compares that with a restart timeout. Kinds 2, 3 and any other value pause and
 * resume a bound view or player, and unregister when its activity is destroyed. Each callback
 * casts target to the type its kind expects, so a mismatched pair throws ClassCastException. Kind
 * 0 guards the screen service's currentActivity, paused and resumed fields with that service's
 * lock, and posts timed work to worker queues stamped with elapsedRealtime.
 */
package app.lifecycle

import ads.AdManager
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.google.android.gms.internal.ads.tp
import players.ActivityBoundPlayer
import players.ContextBoundPlayer
import ranges.LongInterval
import settings.RestartSettings
import timespan.SpanUnit
import timespan.TimeSpan
import timing.TimeMath
import widgets.LifecycleView

/**
 * Nothing checks kind here: any value other than 0 to 3 takes the else branches, which cast target
 * to ContextBoundPlayer.
 */
class ActivityLifecycleDispatcher(
    val target: Any,
    val kind: Int
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (kind) {
        0 -> {
            val c1 = target as MeasurementTracker
            try {
                c1.logger().verbose.log("onActivityCreated")
                val intent = activity.intent ?: return
                var data = intent.data
                // The referral_url extra is used only when the intent's data is missing or opaque,
                // such as a mailto-style URI. An empty extra leaves data null, and the method
                // returns at the next check.
                if (data == null || !data.isHierarchical) {
                    val extras = intent.extras
                    data = if (extras != null) {
                        val string = extras.getString("com.android.vending.referral_url")
                        if (TextUtils.isEmpty(string)) null else Uri.parse(string)
                    } else null
                }
                if (data == null || !data.isHierarchical) return
                c1.ensureInitialized()
                val source = if (MeasurementUtils.isFromGoogleSearch(intent)) "gs" else "auto"
                val referrer = data.getQueryParameter("referrer")
                // This is true for a fresh creation and false when the activity is recreated from
                // saved state, because the platform passes a non-null bundle only in the second
                // case.
                val isSessionInitiation = bundle == null
                // The callback only packages the URI, the source tag and the raw referrer query
                // value, which may be null; the worker handles them later.
                c1.worker().post(ReferrerTask(this, isSessionInitiation, data, source, referrer))
            } catch (e1: RuntimeException) {
                // Only RuntimeException is caught. It is logged and the method ends, and finally
                // still runs.
                c1.logger().error.logWithValue(e1, "Throwable caught in onActivityCreated")
                return
            } finally {
                // This runs after every path of the try, including the early returns and the
                // caught exception, so restoreScreen sees the saved bundle even when no referrer
                // is posted.
                c1.screenService().restoreScreen(activity, bundle)
            }
            Unit
        }
        else -> {}
    }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
        0 -> {
            val w0 = (target as MeasurementTracker).screenService()
        // The identity check under the lock clears currentActivity only when the destroyed
        // activity is the tracked one, so destroying a background activity leaves the foreground
        // one recorded.
        val synchronizedLock = w0.lock
        synchronized(synchronizedLock) {
            if (activity === w0.currentActivity) {
                w0.currentActivity = null
            }
        }
        if ((w0.host as MeasurementHost).config.isScreenTrackingEnabled()) {
            w0.screens.remove(activity)
        }
        Unit
        }
        // Kind 1 stays registered through activity destruction.
        1 -> {}
        2 -> {
            // Only the destruction of the target's own activity unregisters these kinds.
            if ((target as LifecycleView).context != activity) return
            val applicationContext = (target as LifecycleView).context.applicationContext
            (applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
        }
        3 -> {
            // Destruction is matched by identity here, while pause and resume for this kind match
            // by class name.
            if ((target as ActivityBoundPlayer).hostActivity != activity) return
            val applicationContext = (target as ActivityBoundPlayer).hostActivity?.applicationContext
            (applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
        }
        else -> {
            if ((target as ContextBoundPlayer).context != activity) return
            val applicationContext = (target as ContextBoundPlayer).context.applicationContext
            (applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
        }
    }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
        0 -> {
            val w0 = (target as MeasurementTracker).screenService()
            val synchronizedLock = w0.lock
            synchronized(synchronizedLock) {
                w0.resumed = false
                w0.paused = true
            }
            // The timestamp is taken before branching so the posted task carries the moment of the
            // pause rather than the time the worker runs it.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (!(w0.host as MeasurementHost).config.isScreenTrackingEnabled()) {
                w0.currentScreen = null
                w0.worker().post(TimedTask(w0, elapsedRealtime, 1))
            } else {
                val v0 = w0.screenFor(activity)
                // lastScreen must be copied before currentScreen is cleared; in the reverse order
                // it would always store null.
                w0.lastScreen = w0.currentScreen
                w0.currentScreen = null
                w0.worker().post(ScreenPauseTask(w0, v0, elapsedRealtime, 1))
            }
            val n1 = (target as MeasurementTracker).sessionTracker()
            val elapsedRealtime1 = SystemClock.elapsedRealtime()
            // The session tracker gets its own timestamp and flag 1 on pause; resume posts the
            // same task type with flag 0.
            n1.worker().post(SessionTask(n1, elapsedRealtime1, 1))
            Unit
        }
        1 -> {
            val c1 = target as tp
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // elapsedRealtime keeps counting through deep sleep, so the gap computed on resume
            // includes time the device slept.
            c1.b = TimeMath.longToSpan(elapsedRealtime, SpanUnit.MILLISECONDS)
        }
        2 -> {
            val c1 = target as LifecycleView
            if (c1.context == activity) {
                LifecycleView.pausable(c1).pause()
            }
        }
        3 -> {
            val c1 = target as ActivityBoundPlayer
            val h = c1.hostActivity?.localClassName
            // Class names are compared, not instances, so another instance of the same activity
            // class also pauses this player. A null hostActivity gives null, which never matches.
            if (h == activity.localClassName) {
                ActivityBoundPlayer.pausable(c1).pause()
            }
        }
        else -> {
            val c1 = target as ContextBoundPlayer
            if (c1.context == activity) {
                ContextBoundPlayer.pausable(c1).pause()
            }
        }
    }
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
        0 -> {
            val n1 = (target as MeasurementTracker).sessionTracker()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            n1.worker().post(SessionTask(n1, elapsedRealtime, 0))
            val w0 = (target as MeasurementTracker).screenService()
            val synchronizedLock = w0.lock
            synchronized(synchronizedLock) {
                w0.resumed = true
                // Screen bookkeeping resets only when a different activity comes forward. Resuming
                // the same activity after a pause keeps currentActivity and leaves paused as the
                // pause set it.
                if (activity !== w0.currentActivity) {
                    val synchronizedLock1 = w0.lock
                    // Re-entering the lock already held is allowed because JVM monitors are
                    // reentrant.
                    synchronized(synchronizedLock1) {
                        w0.currentActivity = activity
                        w0.paused = false
                    }
                    if ((w0.host as MeasurementHost).config.isScreenTrackingEnabled()) {
                        w0.pendingScreen = null
                        w0.worker().post(ScreenResumeTask(w0, 1))
                    }
                }
            }
            // This check runs outside the lock. With tracking disabled the current screen is taken
            // from pendingScreen; otherwise it is recomputed from the activity.
            if (!(w0.host as MeasurementHost).config.isScreenTrackingEnabled()) {
                w0.currentScreen = w0.pendingScreen
                w0.worker().post(ScreenResumeTask(w0, 0))
            } else {
                w0.setCurrentScreen(activity, w0.screenFor(activity), false)
                val q = (w0.host as MeasurementHost).exposureReporter()
                val elapsedRealtime1 = SystemClock.elapsedRealtime()
                q.worker().post(TimedTask(q, elapsedRealtime1, 0))
            }
            Unit
        }
        1 -> {
            val c1 = target as tp
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // In these encoded spans a low bit of 0 marks a count that is later divided by
            // 1,000,000 for spanOfMillis, that is nanoseconds, and 1 marks milliseconds. The upper
            // 63 bits hold the count.
            var l = TimeMath.longToSpan(elapsedRealtime, SpanUnit.MILLISECONDS)
            val b1 = c1.b
            // Time since the pause: the current time plus the negated pause time
            val l1 = (-(b1 shr 1) shl 1) + (b1.toInt() and 1)
            if (TimeSpan.isInfinite(l)) {
                // The xor is negative exactly when the sign bits differ. If only the current span
                // is infinite, or both are infinite with the same sign, l stays as it is.
                if (TimeSpan.isInfinite(l1) && (l1 xor l) < 0L) {
                    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                }
            } else if (TimeSpan.isInfinite(l1)) {
                l = l1
            } else {
                val i2 = l.toInt() and 1
                if (i2 == (l1.toInt() and 1)) {
                    // Same unit: the counts add directly. For example, nanosecond counts
                    // 5,000,000,000 and -2,000,000,000 give 3,000,000,000, which lies inside the
                    // range and is re-encoded by the left shift.
                    var l2 = (l shr 1) + (l1 shr 1)
                    if (i2 == 0) {
                        // Outside ±4,611,686,018,426,999,999 the nanosecond sum is turned into
                        // whole milliseconds, and the remainder is dropped.
                        l = if (!LongInterval(-4611686018426999999L, 4611686018426999999L).contains(l2)) {
                            TimeMath.spanOfMillis(l2 / 1000000)
                        } else {
                            l2 shl 1
                        }
                    } else if (!LongInterval(-4611686018426L, 4611686018426L).contains(l2)) {
                        l = TimeMath.spanOfMillis(AdManager.coerceIn(l2, -4611686018427387903L, 4611686018427387903L))
                    } else {
                        l2 *= 1000000L
                        l = l2 shl 1
                    }
                } else {
                    // With mixed units, the argument order always puts the millisecond-marked
                    // count first.
                    l = if (i2 == 1) TimeSpan.addMixedRanges(l shr 1, l1 shr 1) else TimeSpan.addMixedRanges(l1 shr 1, l shr 1)
                }
            }
            val f = c1.f as RestartSettings
            // A timeout counts only when positive and finite; otherwise fall back, finally to 30 minutes
            val localTimeout = f.localSettings.restartTimeout()
            val timeout: Long
            if (localTimeout != null && localTimeout.rawValue > 0L && !TimeSpan.isInfinite(localTimeout.rawValue)) {
                timeout = localTimeout.rawValue
            } else {
                val remoteTimeout = f.remoteSettings.restartTimeout()
                timeout = if (remoteTimeout != null && remoteTimeout.rawValue > 0L && !TimeSpan.isInfinite(remoteTimeout.rawValue)) {
                    remoteTimeout.rawValue
                } else {
                    TimeMath.intToSpan(30, SpanUnit.MINUTES)
                }
            }
            // The comparison is strict, so a gap exactly equal to the timeout does not call a().
            // For example, 31 minutes away with no valid settings exceeds the 30-minute default.
            if (TimeSpan.compare(l, timeout) > 0) {
                c1.a()
            }
        }
        2 -> {
            val c1 = target as LifecycleView
            if (c1.context == activity) {
                LifecycleView.pausable(c1).resume()
            }
        }
        3 -> {
            val c1 = target as ActivityBoundPlayer
            val h = c1.hostActivity?.localClassName
            if (h == activity.localClassName) {
                ActivityBoundPlayer.pausable(c1).resume()
            }
        }
        else -> {
            val c1 = target as ContextBoundPlayer
            if (c1.context == activity) {
                ContextBoundPlayer.pausable(c1).resume()
            }
        }
    }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {
        when (kind) {
        0 -> {
            val w0 = (target as MeasurementTracker).screenService()
            // Nothing is written when tracking is disabled, when there is no bundle, or when the
            // activity has no recorded screen.
            if ((w0.host as MeasurementHost).config.isScreenTrackingEnabled() && bundle != null) {
                val v0 = w0.screens.get(activity)
                if (v0 != null) {
                    val bundle1 = Bundle()
                    bundle1.putLong("id", v0.id)
                    bundle1.putString("name", v0.name)
                    bundle1.putString("referrer_name", v0.referrerName)
                    // The three fields are nested under one key so they come back together in the
                    // bundle that onActivityCreated receives on recreation.
                    bundle.putBundle("com.google.app_measurement.screen_service", bundle1)
                }
            }
            Unit
        }
        else -> {}
    }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
        // Started and stopped do nothing for every kind.
        0 -> {}
        else -> {}
    }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
        0 -> {}
        else -> {}
    }
    }

    private fun onActivityIgnoredB(activity: Activity?) {}
    private fun onActivityIgnoredA(activity: Activity?) {}
}
