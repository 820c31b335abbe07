/*
 * Refreshes an ad view step by step according to the hosting activity's lifecycle. If the view is
 * attached and its context is an AppCompatActivity, the current state decides the action: start
 * the viewability timer, reset and show again, or hand the refresh runnable to
 * ViewRefreshScheduler along with the ad's last load time and refresh timeout. Any other context
 * always resets and shows again.
 */
package ads.applovin.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.ads3.TqcLogger
import app.ads3.RefreshTime
import app.ads3.ViewRefreshScheduler
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BaseAd
import kotlin.jvm.internal.Ref

/**
 * The roles of first through fourth depend on kind, and a mismatched type fails with
 * ClassCastException at the cast. Every kind refreshes an ad view (the speed-test upload worker
 * that kind 1 held is transfer.TransferTask).
 */
class AdViewTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Runnable {
        override fun run() {
            when (kind) {
                else -> {
                    val view: View = first as View
                    val baseAd = second as BaseAd
                    val request = third as AdRequest
                    val runnable = fourth as Ref.ObjectRef<*>

                    // A detached view is skipped entirely, so nothing is shown and this run
                    // schedules no further refresh.
                    if (!view.isAttachedToWindow) return
                    val context = view.context

                    // Act on the hosting activity's lifecycle state
                    if (context is AppCompatActivity) {
                        // The cast throws ClassCastException if the activity's lifecycle is not a
                        // LifecycleRegistry. The state is read once, so all the branches below act
                        // on that single snapshot.
                        val lifecycleState = (context.lifecycle as LifecycleRegistry).currentState

                        when (lifecycleState) {
                            Lifecycle.State.INITIALIZED -> {
                                baseAd.startViewabilityTimer(view, request)
                            }
                            Lifecycle.State.CREATED -> {
                                // onReset runs before showInternal, with false as the second
                                // argument, exactly as in the non-activity path below.
                                baseAd.onReset()
                                baseAd.showInternal(request, false)
                            }
                            Lifecycle.State.STARTED -> {
                                view.removeCallbacks(null)
                            }
                            Lifecycle.State.RESUMED -> {
                                // -1 means no ad data. For example, an adData whose lastLoadTime
                                // is 5000 gives RefreshTime a time of 5000.
                                var time = -1L
                                val dataAd = baseAd.adData
                                if (dataAd != null) {
                                    time = dataAd.lastLoadTime
                                }

                                // Whoever builds this task must fill the holder first. A null
                                // element throws UninitializedPropertyAccessException here.
                                val refreshRunnable = runnable.element
                                    ?: throw UninitializedPropertyAccessException("lateinit property runnable has not been initialized")

                                ViewRefreshScheduler.scheduleRefresh(
                                    view,
                                    RefreshTime(
                                        refreshRunnable as Runnable, time
                                    ),
                                    baseAd.refreshTimeout
                                )
                            }
                            else -> {
                                // Of the five Lifecycle.State values, only DESTROYED reaches this
                                // branch, and it only logs.
                                TqcLogger.logPrimary(
                                    "lifecycleState : " + lifecycleState
                                )
                            }
                        }
                    } else {
                        baseAd.onReset()
                        baseAd.showInternal(request, false)
                    }
                }
            }
        }
    }
