package app.speedtest

import ads.AdManager
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import com.zalravex.solution.speed.test.rest.SpeedTestCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import transfer.TransferTask

/**
 * Forwards every callback to the UI listener. onComplete also stores and uploads the result, and
 * onWait runs the upload phase.
 */
class SpeedTestRunner(listener: SpeedTestUiListener?, @JvmField val state: SpeedTestState) :
    SpeedTestListener {
    @JvmField
    val delegate: SpeedTestListener? = listener

    override fun onConfig(config: AppConfig) {
        delegate?.onConfig(config)
    }

    override fun onError() {
        delegate?.onError()
    }

    override fun onComplete(test: ResultSpeedTest?) {
        // A null result is dropped: nothing is stored, sent or forwarded.
        if (test == null) return
        test.timeSave = System.currentTimeMillis()
        AdManager.getInstance().apply {
            // A non-zero id is inserted as a copy with id + 1 (5 becomes 6). Id 0 is inserted as
            // is. The id returned by the insert is written back to test.
            test.id =
                if (test.id != 0L) this.resultDao()
                    .insert(test.copy(id = test.id + 1)) else this.resultDao().insert(test)
        }

        // Runs after the insert, so the uploaded result already carries the stored id and
        // timeSave.
        SpeedTestApi.create(AdManager.getInstance())
            .saveResult(test)
            .r(SpeedTestCallback(test, test))

        delegate?.onComplete(test)
    }

    override fun onStart() {
        delegate?.onStart()
    }

    override fun onProgress(test: ResultSpeedTest?) {
        delegate?.onProgress(test)
    }

    override fun onProfile(profile: Profile?) {
        delegate?.onProfile(profile)
    }

    override fun onProgress(directs: TestDirection?, test: ResultSpeedTest?) {
        delegate?.onProgress(directs, test)
    }

    override fun onDownloadStart() {
        delegate?.onDownloadStart()
    }

    override fun onUploadStart() {
        delegate?.onUploadStart()
    }

    @Throws(InterruptedException::class)
    override fun onWait(test: ResultSpeedTest?) {
        delegate?.onWait(test)
        if (state.running) {
            (state.owner as SpeedTestRunner?)?.onError()

            Thread.sleep(1800)

            // Upload phase: parallel transfers, sampled periodically, capped at 10 seconds
            val startTime = System.currentTimeMillis()
            val config = state.config as AppConfig
            val urls = config.urls["upload"]!! as List<*>
            val maxConnections = config.connections
            var threadCount: Int
            if (config.singleThread) {
                threadCount = 1
            } else {
                threadCount = config.threads["upload"] ?: 1
                // One core is left free, and at least one thread is kept. With 4 cores and a
                // configured 8, 3 threads run.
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
            // The first sample is taken at once. Each later one starts sampleInterval ms after the
            // previous run ends.
            sampler.scheduleWithFixedDelay(
                SpeedSampler(startTime, uploadedBytes, state, 1),
                0L,
                config.sampleInterval,
                TimeUnit.MILLISECONDS
            )
            val urlIndex = AtomicInteger(0)
            var i = 0
            // Starts at most maxConnections tasks. The counter is pre-incremented, so with 5 urls
            // and no other increments, indexes 1 to 3 start 3 tasks.
            while (i < maxConnections && urlIndex.incrementAndGet() < urls.size - 1) {
                executor.submit(TransferTask(urls, urlIndex, state, uploadedBytes, 1))
                i++
            }
            executor.shutdown()
            // The wait ends 10 s after startTime even if transfers are still running.
            while (!executor.isTerminated && System.currentTimeMillis() - startTime < 10000) {
                Thread.sleep(100)
            }
            sampler.shutdown()
            try {
                // The sampler gets up to 10 s to finish its current run before it is cancelled.
                if (!sampler.awaitTermination(10L, TimeUnit.SECONDS)) {
                    sampler.shutdownNow()
                }
            } catch (e: InterruptedException) {
                sampler.shutdownNow()
                // Restores the interrupt flag that the catch cleared.
                Thread.currentThread().interrupt()
            }
            // Includes the time spent stopping the sampler. 12,500,000 bytes over 10 s gives
            // 10,000,000 bits per second.
            val seconds = (System.currentTimeMillis() - startTime) / 1000.0
            // bits per second
            val speed = uploadedBytes.get() * 8 / seconds
            (state.result as ResultSpeedTest).update(TestDirection.Upload, speed, uploadedBytes.get())
            (state.owner as SpeedTestRunner?)?.onComplete(state.result as ResultSpeedTest?)
        }
    }
}
