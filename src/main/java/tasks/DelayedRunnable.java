package tasks;

import androidx.fragment.app.FragmentActivity;

import app.speedtest.signals.FragmentHistoryBinding;
import app.speedtest.ui.SpeedTestFragment2;

/**
 * Runs on the history tab (kind 5) once its new chart pager is laid out: the pager shows the page
 * of the selected tab.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final SpeedTestFragment2 fragment;
    public final FragmentActivity activity;

    public DelayedRunnable(SpeedTestFragment2 fragment, int kind, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FragmentHistoryBinding binding = this.fragment.binding;
        // The view may be gone by the time this runs.
        if (binding == null || this.activity.isFinishing()) {
            return;
        }
        binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition(), false);
    }
}
