package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.speedtest.signals.SpeedTestBinding;
import tabs.PageTab;
import tabs.TabSelectionListener;

/**
 * Sends tab selection to a pager. tabType 0 drives the speed test ViewPager2, and any other value
 * drives a plain ViewPager.
 */
public final class TabToPagerListener implements TabSelectionListener {
    public final Object target;
    public final int tabType;

    public TabToPagerListener(Object target, int tabType) {
        this.tabType = tabType;
        this.target = target;
    }

    @Override
    public final void onTabSelected(PageTab tab) {
        switch (tabType) {
            case 0:
                // ViewPager2 of the speed test screen
                SpeedTestFragment2 fragment = (SpeedTestFragment2) target;
                SpeedTestBinding binding0 = fragment.binding;
                if (binding0 != null) {
                    ViewPager2 viewPager = (ViewPager2) binding0.dividerView;
                    // A null tab selects the first page.
                    int position = tab != null ? tab.position : 0;
                    viewPager.setCurrentItem(position);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;

            default:
                // plain ViewPager
                int position = tab.position;
                ViewPager viewPager = (ViewPager) target;
                viewPager.setCurrentItem(position);
                break;
        }
    }
}
