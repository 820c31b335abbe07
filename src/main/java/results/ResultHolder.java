package results;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

/**
 * The result screen as the listener of its "enable the monitor" InfoDialog.
 */
public final class ResultHolder {
    public final ResultActivityTQC activity;

    public ResultHolder(ResultActivityTQC activity) {
        this.activity = activity;
    }
}
