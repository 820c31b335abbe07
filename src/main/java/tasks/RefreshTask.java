package tasks;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

/**
 * The history list's row listener (kind 5, SpeedTestFragment2): a tapped result opens on the
 * result screen.
 */
public final class RefreshTask {
    public final int kind;
    public final Fragment fragment;

    public RefreshTask(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void onResultClick(ResultSpeedTest result) {
        Intent intent = new Intent(this.fragment.requireContext(), MainActivityTQC.class);
        // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT.
        intent.setFlags(131072);
        intent.setAction("ACTION_OPEN_RESULT");
        intent.putExtra("result", result);
        this.fragment.startActivity(intent);
    }
}
