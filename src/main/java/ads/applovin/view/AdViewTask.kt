package ads.applovin.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.ads3.TqcLogger
import app.ads3.RefreshTime
import app.ads3.ViewRefreshScheduler
import app.speedtest.SpeedTestState
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BaseAd
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The roles of first through fourth depend on kind, and a mismatched type fails with
 * ClassCastException at the cast. Kind 1 is the speed-test upload worker; any other kind refreshes
 * an ad view.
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
        // Upload test: posts data in chunks until stopped or five seconds have passed
        1 -> {
            val byteDataList = first as List<Int>
            val index = second as AtomicInteger
            val appConfig = fourth as AtomicLong
            val listenerSpeedTest = third as SpeedTestState

            val appConfigNew = listenerSpeedTest.config
            try {
                // t0 is taken once, so the five-second limit covers all requests together.
                val t0 = System.currentTimeMillis()
                val byteCount = byteDataList[index.get()]
                // The payload is all zero bytes, and its size is picked from the list by the
                // shared index.
                val byteData = ByteArray(byteCount)
                while (listenerSpeedTest.isRunning) {
                    // A missing config, params or url throws here and ends the upload through the
                    // catch.
                    val conn = listenerSpeedTest.openConnection(appConfigNew!!.serverParams!!["url"]!!, "POST", true)
                    conn.setRequestProperty("Content-Length", byteCount.toString())
                    val os = conn.outputStream
                    os.use {
                        var written = 0
                        // isRunning is checked per chunk, so a stop takes effect partway through a
                        // request.
                        while (written < byteCount && listenerSpeedTest.isRunning) {
                            // Writes at most 0x9000 (36864) bytes at a time. For example, 100000
                            // bytes go out as 36864, 36864 and 26272.
                            val write = Math.min(byteCount - written, 0x9000)
                            it.write(byteData, written, write)
                            it.flush()
                            written += write
                            // The counter grows as each chunk is written, even if the request
                            // later fails.
                            appConfig!!.addAndGet(write.toLong())
                        }
                    }
                    // Wait for response
                    conn.inputStream.read()
                    conn.disconnect()
                    val t1 = System.currentTimeMillis()
                    // The limit is checked only after a whole request finishes, so the last
                    // request can run past five seconds.
                    if (t1 - t0 >= 5000) {
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

                else -> {
                    val view: View = first as View
                    val baseAd = second as BaseAd
                    val request = third as AdRequest
                    val runnable = fourth as Ref.ObjectRef<*>

                    // A detached view is skipped without any action.
                    if (!view.isAttachedToWindow) return
                    val context = view.context

                    // Act on the hosting activity's lifecycle state
                    if (context is AppCompatActivity) {
                        val lifecycleState = (context.lifecycle as LifecycleRegistry).currentState

                        when (lifecycleState) {
                            Lifecycle.State.INITIALIZED -> {
                                baseAd.startViewabilityTimer(view, request)
                            }
                            Lifecycle.State.CREATED -> {
                                baseAd.onReset()
                                baseAd.showInternal(request, false)
                            }
                            Lifecycle.State.STARTED -> {
                                view.removeCallbacks(null)
                            }
                            Lifecycle.State.RESUMED -> {
                                // Stays -1 when the ad has no data.
                                var time = -1L
                                val dataAd = baseAd.adData
                                if (dataAd != null) {
                                    time = dataAd.lastLoadTime
                                }

                                // A runnable that was never set fails here before any refresh is
                                // scheduled.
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
                                TqcLogger.logPrimary(
                                    "lifecycleState : " + lifecycleState
                                )
                            }
                        }
                    } else {
                        // Contexts that are not an AppCompatActivity get the same handling as
                        // CREATED.
                        baseAd.onReset()
                        baseAd.showInternal(request, false)
                    }
                }
            }
        }
    }
