package main;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

/**
 * The main screen as the history page's data source (SpeedTestFragment2.dataSource).
 */
public final class ResultHolder {
    public final MainActivityTQC activity;

    public ResultHolder(MainActivityTQC activity) {
        this.activity = activity;
    }
}
