/*
 * Moves a pager to match a tab when that tab is selected. tabType 0 sets the speed test fragment's
 * ViewPager2 to the tab's position, and other values do nothing. It handles the tab-to-page
 * direction, while PageChangeDispatcher kind 0 selects the tab when the page changes.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.speedtest.signals.FragmentHistoryBinding;

/**
 * Sends tab selection to a pager. tabType 0 drives the speed test ViewPager2.
 */
public final class TabToPagerListener implements TabLayout.OnTabSelectedListener {
    public final Object target;
    /**
     * Only 0 has any behavior.
     */
    public final int tabType;

    public TabToPagerListener(Object target, int tabType) {
        this.tabType = tabType;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (tabType) {
            case 0:
                // ViewPager2 of the speed test screen
                SpeedTestFragment2 fragment = (SpeedTestFragment2) target;
                FragmentHistoryBinding binding0 = fragment.binding;
                if (binding0 != null) {
                    ViewPager2 viewPager = binding0.viewPager;
                    // A null tab moves the pager to page 0.
                    int position = tab != null ? tab.getPosition() : 0;
                    viewPager.setCurrentItem(position);
                } else {
                    // A null binding throws UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;

        }
    }

    /**
     * Unselecting or reselecting a tab needs no pager change, so both handlers are empty.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
