package app.speedtest.ui;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import app.speedtest.signals.DataUsageBinding;
import app.speedtest.signals.FragmentHistoryBinding;
import app.traffic.VpnCountdownTimer;

/**
 * One callback type serving two roles, chosen by kind. 0 syncs the speed test tabs. Any other value
 * updates the activity's tab and the usage refresh timer.
 */
public final class PageChangeDispatcher
        extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public PageChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0: {
                SpeedTestFragment2 fragment = (SpeedTestFragment2) this.target;
                FragmentHistoryBinding speedTestBinding = fragment.binding;
                if (speedTestBinding != null) {
                    TabLayout tab = speedTestBinding.tabLayout;
                    TabLayout.Tab selectedTab = tab.getTabAt(position);
                    // Keeps the TabLayout in step when the page changes by swiping.
                    tab.selectTab(selectedTab, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached only for kinds other than 0.
        MainActivityTQC binding = (MainActivityTQC) this.target;
        binding.currentTab = position;
        binding.applyCurrentTab(false);
        Lazy detailFragment = binding.usageMonitorFragment;
        // On page 1 the refresh timer starts only while ivShortcut is GONE (8). On any other page
        // the timer is paused and a running countdown is cancelled.
        if (position == 1) {
            UsageMonitorFragment value = (UsageMonitorFragment) detailFragment.getValue();
            DataUsageBinding usageMonitorBinding = value.binding;
            if (usageMonitorBinding != null) {
                if (usageMonitorBinding.ivShortcut.getVisibility() == 8) {
                    value.getRefreshTimer().startTimer();
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VpnCountdownTimer refreshTimer = ((UsageMonitorFragment) detailFragment.getValue()).getRefreshTimer();
        refreshTimer.paused = true;
        CountDownTimer countDownTimer = refreshTimer.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
