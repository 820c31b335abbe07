/*
 * Extends the reporter callbacks with the phase events of a test run. onWait may throw
 * InterruptedException, which implementers and dispatchers must pass on or handle.
 */
package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

public interface SpeedTestListener extends SpeedTestReporter {
    void onComplete(ResultSpeedTest result);

    void onDownloadStart();

    void onError();

    void onProgress(TestDirection direction, ResultSpeedTest speedTest);

    void onStart();

    void onUploadStart();

    void onWait(ResultSpeedTest speedTest) throws InterruptedException;
}
