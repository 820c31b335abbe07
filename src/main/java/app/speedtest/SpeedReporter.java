/*
 * Computes and publishes the current transfer rate of a speed test. From a start time and a
 * running byte counter it works out bits per second, stores that in the state's result, then tells
 * the runner's listener through onProgress. Mode 0 reports the download direction and every other
 * mode reports upload; both branches do the same work. Each run gives one snapshot, so the caller
 * decides how often it fires.
 */
package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;

public final class SpeedReporter implements Runnable {
    public final int reportMode;
    /**
     * Start of the transfer in System.currentTimeMillis() terms; elapsed time is measured from it.
     */
    public final long startTime;
    /**
     * Only read here, never changed.
     */
    public final AtomicLong totalBytes;
    public final SpeedTestState owner;

    public SpeedReporter(long startTime, AtomicLong totalBytes, SpeedTestState owner, int reportMode) {
        this.reportMode = reportMode;
        this.startTime = startTime;
        this.totalBytes = totalBytes;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.reportMode) {
            case 0:
                long start = this.startTime;
                AtomicLong totalBytesRead = this.totalBytes;
                Intrinsics.checkNotNullParameter(totalBytesRead, "$totalBytesRead");
                SpeedTestState state = this.owner;
                Intrinsics.checkNotNullParameter(state, "this$0");
                try {
                    // Elapsed time is floored at 5 ms
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed < 5) {
                        elapsed = 5;
                    }
                    // Example: 1,250,000 bytes after 2,000 ms give 10,000,000 bits / 2.0 s =
                    // 5,000,000 bits per second. The 5 ms floor avoids dividing by zero, and huge
                    // rates, when this runs right at the start.
                    double seconds = elapsed / 1000.0d;
                    ((ResultSpeedTest) state.test).update(TestDirection.Download, (totalBytesRead.get() * 8) / seconds, totalBytesRead.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SpeedTestRunner speedTestRunner = (SpeedTestRunner) state.runner;
                if (speedTestRunner != null) {
                    SpeedTestListener listener = speedTestRunner.listener;
                    if (listener != null) {
                        listener.onProgress(TestDirection.Download, (ResultSpeedTest) state.test);
                    }
                }
                break;
            default:
                long uploadStart = this.startTime;
                AtomicLong totalBytesUploaded = this.totalBytes;
                Intrinsics.checkNotNullParameter(totalBytesUploaded, "$totalBytesUploaded");
                SpeedTestState uploadState = this.owner;
                Intrinsics.checkNotNullParameter(uploadState, "this$0");
                try {
                    // Same 5 ms floor and bits-per-second formula as the download branch.
                    long uploadElapsed = System.currentTimeMillis() - uploadStart;
                    if (uploadElapsed < 5) {
                        uploadElapsed = 5;
                    }
                    double uploadSeconds = uploadElapsed / 1000.0d;
                    ((ResultSpeedTest) uploadState.test).update(TestDirection.Upload, (totalBytesUploaded.get() * 8) / uploadSeconds, totalBytesUploaded.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SpeedTestRunner uploadRunner = (SpeedTestRunner) uploadState.runner;
                if (uploadRunner != null) {
                    SpeedTestListener uploadListener = uploadRunner.listener;
                    if (uploadListener != null) {
                        uploadListener.onProgress(TestDirection.Upload, (ResultSpeedTest) uploadState.test);
                    }
                }
                break;
        }
    }
}
