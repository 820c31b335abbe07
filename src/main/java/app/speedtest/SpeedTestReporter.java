package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

/**
 * Outcome events of a speed test: the loaded config, the stage that failed, or the result.
 */
public interface SpeedTestReporter {
    void onConfigLoaded(AppConfig config);

    void onFailure(TestFailure failure);

    void onResult(ResultSpeedTest result);
}
