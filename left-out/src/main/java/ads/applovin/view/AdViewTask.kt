/*
 * Runs one deferred job chosen by kind, reading its inputs from four untyped slots that each
 * branch casts to the types it needs. Kind 0 looks up a transport backend for an event, packs the
 * event with it and queues an AdLaunchTask, reporting the outcome to a callback. Kind 1 posts
 * upload data over repeated connections while adding up the bytes sent. Kinds 2 to 7 pass their
 * slots to static helpers. Any other kind checks the ad view's window attachment and its
 * activity's lifecycle state, and in the resumed state schedules the next refresh.
 */
package ads.applovin.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.adview.s_2
import com.applovin.impl.sdk.n_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import app.ads3.AdLog
import app.ads3.RefreshTime
import app.ads3.ViewRefreshScheduler
import app.speedtest.SpeedTestState
import io.weldero.mobile.ads.base.AdRequest
import kotlin.jvm.internal.Ref
import r0.k_2
import r0.q_2
import v2.f_2
import y2.h_2
import y2.i_2
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class AdViewTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Runnable {
        override fun run() {
            // Kinds 0 through 7 select a branch. Every other value falls through to the
            // lifecycle-driven refresh at the end.
            when (kind) {
        0 -> {
            val event = second as i_2
            val callback = third as f_2
            val eventListener = fourth as h_2
            val bonjour = first as AdLogger

            val logger = AdLogger.logger

            try {
                // Get backend for event name
                val maybeBackend = bonjour.backends.a(event.a)
                // An unregistered backend name makes callback.b receive an
                // IllegalArgumentException, and the branch returns before anything is packed or
                // queued.
                if (maybeBackend == null) {
                    val errorMessage = "Transport backend \'${event.a}\' is not registered"
                    logger.warning(errorMessage)
                    callback.b(IllegalArgumentException(errorMessage))
                    return
                }

                // Pack the event
                val backend = maybeBackend as w2.b
                val value = backend.a(eventListener)

                // Schedule for execution
                val executor = bonjour.scheduler as F2.j_2

                // The AdLogger, the event and the packed value go into an AdLaunchTask of kind 0.
                // callback.b(null) is reached only if n returns without throwing.
                executor.n(AdLaunchTask(bonjour, event, value, 0))
                callback.b(null)
            } catch (e: Exception) {
                logger.warning("Error scheduling event ${e.message}")
                callback.b(e)
            }
        }

        // Upload test: posts data in chunks until stopped or five seconds have passed
        1 -> {
            val byteDataList = first as List<Int>
            val index = second as AtomicInteger
            val appConfig = fourth as AtomicLong
            val listenerSpeedTest = third as SpeedTestState

            val appConfigNew = listenerSpeedTest.config
            try {
                val t0 = System.currentTimeMillis()
                // The index is read once, so changing it later does not resize this run's buffer.
                // An out-of-range index throws and is caught below.
                val byteCount = byteDataList[index.get()]
                val byteData = ByteArray(byteCount)
                while (listenerSpeedTest.isRunning) {
                    // Each pass opens a new POST connection. A null config, server params or url
                    // throws NullPointerException, which the catch below turns into the end of the
                    // test.
                    val conn = listenerSpeedTest.openConnection(appConfigNew!!.serverParams!!["url"]!!, "POST", true)
                    try {
                    // Content-Length always announces the full size, although the write loop can
                    // stop early once isRunning turns false.
                    conn.setRequestProperty("Content-Length", byteCount.toString())
                    val os = conn.outputStream
                    os.use {
                        var written = 0
                        while (written < byteCount && listenerSpeedTest.isRunning) {
                            // Chunks are at most 0x9000 (36864) bytes. For example, byteCount
                            // 100000 is written as 36864, 36864 and 26272.
                            val write = Math.min(byteCount - written, 0x9000)
                            it.write(byteData, written, write)
                            it.flush()
                            written += write
                            // The counter adds up over every pass and is bumped after each chunk,
                            // so a reader sees progress in the middle of a post.
                            appConfig!!.addAndGet(write.toLong())
                        }
                    }
                    // Wait for response
                    conn.inputStream.use { it.read() }
                    } finally {
                        // Disconnecting in finally releases the connection even when a write or
                        // the response read throws.
                        conn.disconnect()
                    }
                    val t1 = System.currentTimeMillis()
                    // t0 is taken once before the loop, so the 5000 ms limit applies to total
                    // elapsed time. It is checked only after a post completes, so a post started
                    // at 4900 ms still runs to its end.
                    if (t1 - t0 >= 5000) {
                        break
                    }
                }
            } catch (e: Exception) {
                // Any failure ends the whole upload and is only printed.
                e.printStackTrace()
            }
        }

        2 -> {
            val controller = first as com.applovin.impl.adview.l
            val adView = second as com.applovin.impl.adview.b
            val activity = third as Activity
            val str = fourth as String
            com.applovin.impl.adview.l.d(controller, adView, activity, str)
        }

        3 -> {
            val adViewHost = first as s_2
            val context = third as Context
            // The slots are passed in the order first, third, fourth, second, not in slot order.
            s_2.a(adViewHost, context, fourth as AppLovinFullscreenAdViewObserver, second as ViewGroup)
        }

        4 -> {
            val sdkTask = first as com.applovin.impl.sdk.f_2
            com.applovin.impl.sdk.f_2.a(sdkTask, second as com.applovin.impl.sdk.f_2.a_2, third as String, fourth as String)
        }

        5 -> {
            val sdkTask = first as com.applovin.impl.sdk.r_2
            com.applovin.impl.sdk.r_2.a(sdkTask, second as com.applovin.impl.sdk.r_2.a_2, third, fourth as Map<*, *>)
        }

        6 -> {
            val sdk = first as n_2
            ImageViewUtils.c(sdk, second as String, third as ImageView, fourth as Uri)
        }

        7 -> {
            val listener = first as AppLovinAdViewEventListener
            val ad = second as AppLovinAd
            val adView = third as AppLovinAdView
            val splorp = fourth as AppLovinAdViewDisplayErrorCode
            com.applovin.impl.sdk.utils.l.D(listener, ad, adView, splorp)
        }

                else -> {
                    val view: View = first as View
                    val baseAd = second as io.weldero.mobile.ads.base.a_2
                    val request = third as AdRequest
                    val runnable = fourth as Ref.ObjectRef<*>

                    // A detached view gets no calls at all, so this run schedules no further
                    // refresh.
                    if (!view.isAttachedToWindow) return
                    val context = view.context

                    // Act on the hosting activity's lifecycle state
                    if (context is AppCompatActivity) {
                        val lifecycleState = (context.lifecycle as q_2).c

                        when (lifecycleState) {
                            k_2.INITIALIZED -> {
                                baseAd.g(view, request)
                            }
                            k_2.CREATED -> {
                                baseAd.p()
                                baseAd.d(request, false)
                            }
                            k_2.STARTED -> {
                                view.removeCallbacks(null)
                            }
                            k_2.RESUMED -> {
                                // -1 is passed when baseAd.i is null. Otherwise the value comes
                                // from its j.
                                var time = -1L
                                val dataAd = baseAd.i
                                if (dataAd != null) {
                                    time = dataAd.j
                                }

                                // A holder whose element is still null throws, with the same
                                // message Kotlin uses for an unset lateinit property.
                                val refreshRunnable = runnable.element
                                    ?: throw UninitializedPropertyAccessException("lateinit property runnable has not been initialized")

                                ViewRefreshScheduler.scheduleRefresh(
                                    view,
                                    RefreshTime(
                                        refreshRunnable as Runnable, time
                                    ),
                                    baseAd.b_3
                                )
                            }
                            else -> {
                                AdLog.logPrimary(
                                    "lifecycleState : " + lifecycleState
                                )
                            }
                        }
                    } else {
                        // This is the same pair of calls, in the same order, as the CREATED state.
                        baseAd.p()
                        baseAd.d(request, false)
                    }
                }
            }
        }
    }
