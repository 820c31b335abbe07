/*
 * Wraps a SpeedTestListener and forwards each callback to it when it is non-null. It adds its own
 * work in two callbacks. onComplete stamps the result, stores it in cacheStore and uploads it.
 * onWait runs the upload measurement when state.running is set: TransferTask jobs run on a fixed
 * pool while a one-thread scheduler runs SpeedReporter against a shared byte counter. The
 * resulting bits per second go to state.runner.onComplete. onWait blocks its thread for 1.8 s plus
 * the transfer time, so the UI thread would freeze if it ran there.
 */
package app.speedtest

import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import com.zalravex.solution.speed.test.rest.SpeedTestCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import transfer.TransferTask

class SpeedTestRunner(listener: SpeedTestListener?, @JvmField val state: SpeedTestState) :
    SpeedTestListener {
    @JvmField
    val listener: SpeedTestListener? = listener

    override fun onConfigLoaded(config: AppConfig) {
        listener?.onConfigLoaded(config)
    }

    override fun onFailure(failure: TestFailure) {
        listener?.onFailure(failure)
    }

    override fun onError() {
        listener?.onError()
    }

    override fun onComplete(test: ResultSpeedTest?) {
        // A null result is dropped entirely: nothing is stored, uploaded or forwarded.
        if (test == null) return
        // timeSave is set before the insert so the stored row carries it.
        test.timeSave = System.currentTimeMillis()
        SpeedTestAppTQC.instance.apply {
            // A result that already has a row (a test run again) is inserted as a copy with id 0,
            // so it gets a new row. The id returned by the insert is written back to test.
            test.id =
                if (test.id != 0L) this.cacheStore
                    .insert(test.copy(id = 0)) else this.cacheStore.insert(test)
        }

        // The upload is queued asynchronously, and the test is passed as both arguments to
        // SpeedTestCallback.
        ProfileProvider.getApiService(SpeedTestAppTQC.instance)
            .uploadSpeedTest(test)
            .enqueue(SpeedTestCallback(test, test))

        // The listener is told after the local insert and the enqueue, not after the upload has
        // answered.
        listener?.onComplete(test)
    }

    override fun onStart() {
        listener?.onStart()
    }

    override fun onResult(test: ResultSpeedTest?) {
        listener?.onResult(test)
    }

    override fun onProgress(directs: TestDirection?, test: ResultSpeedTest?) {
        listener?.onProgress(directs, test)
    }

    override fun onDownloadStart() {
        listener?.onDownloadStart()
    }

    override fun onUploadStart() {
        listener?.onUploadStart()
    }

    @Throws(InterruptedException::class)
    override fun onWait(test: ResultSpeedTest?) {
        listener?.onWait(test)
        // When state.running is false, onWait only forwards to the listener.
        if (state.running) {
            state.runner?.onError()

            // sleep can throw InterruptedException, which @Throws declares to Java callers.
            Thread.sleep(1800)

            // Upload phase: parallel transfers, sampled periodically, capped at 10 seconds
            val startTime = System.currentTimeMillis()
            val config = state.config
            // The !! throws NullPointerException if the config has no "upload" entry.
            val urls = config.transferSizes["upload"]!!
            val maxConnections = config.connections
            var threadCount: Int
            // Example: 8 cores with threads["upload"] = 10 gives maxThreads 7, so 7 threads. On 1
            // core maxThreads is 0, and the count is raised to 1.
            if (config.singleThread) {
                threadCount = 1
            } else {
                threadCount = config.threads["upload"] ?: 1
                var maxThreads = Runtime.getRuntime().availableProcessors() - 1
                if (maxThreads <= 0) {
                    maxThreads = 1
                }
                if (threadCount >= maxThreads) {
                    threadCount = maxThreads
                }
            }
            val executor: ExecutorService = Executors.newFixedThreadPool(threadCount)
            val sampler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
            val uploadedBytes = AtomicLong(0L)
            // SpeedReporter runs at once and then sampleInterval ms after each previous run ends,
            // reading the same uploadedBytes the tasks add to.
            sampler.scheduleWithFixedDelay(
                SpeedReporter(startTime, uploadedBytes, state, 1),
                0L,
                config.sampleInterval,
                TimeUnit.MILLISECONDS
            )
            var i = 0
            // Starts at most maxConnections tasks, one per upload size, each with its own index.
            while (i < maxConnections && i < urls.size) {
                // Every task gets its own AtomicInteger starting at i, and all of them share
                // uploadedBytes.
                executor.submit(TransferTask(urls, AtomicInteger(i), state, uploadedBytes))
                i++
            }
            // shutdown accepts no new tasks but lets the submitted ones run. The wait then polls
            // every 100 ms until all have finished or 10 s have passed since startTime.
            executor.shutdown()
            while (!executor.isTerminated && System.currentTimeMillis() - startTime < 10000) {
                Thread.sleep(100)
            }
            sampler.shutdown()
            try {
                // The sampler gets up to 10 s to finish a run in progress before it is forced to
                // stop.
                if (!sampler.awaitTermination(10L, TimeUnit.SECONDS)) {
                    sampler.shutdownNow()
                }
            } catch (e: InterruptedException) {
                sampler.shutdownNow()
                // The interrupt flag is restored so code further up can still see it.
                Thread.currentThread().interrupt()
            }
            // startTime is taken after the 1.8 s pause. Example: 12,500,000 bytes over 10 s gives
            // 12,500,000 × 8 / 10 = 10,000,000 bits per second.
            val seconds = (System.currentTimeMillis() - startTime) / 1000.0
            // bits per second
            val speed = uploadedBytes.get() * 8 / seconds
            // Both the speed and the byte total are recorded for the Upload direction before
            // state.runner is notified.
            state.test.update(TestDirection.Upload, speed, uploadedBytes.get())
            state.runner?.onComplete(state.test)
        }
    }
}
