/*
 * Routes ViewPager page events to a target picked by kind at construction. Kind 0 selects the
 * matching tab of a SpeedTestFragment2's TabLayout, kind 1 asks a PagerMediator to update, and
 * kind 2 forwards each event to a list of callbacks. Any other kind stores the page as
 * MainActivityTQC's current tab and starts or pauses the usage monitor's refresh timer. target is
 * cast to the type its kind expects on every call, so a mismatched pair fails with
 * ClassCastException when the first event arrives.
 */
package app.speedtest.ui;

import android.os.CountDownTimer;

import com.google.android.material.tabs.TabLayout;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import base.LazyValue;
import checks.KotlinChecks;
import app.speedtest.signals.SpeedTestBinding;
import databinding.UsageMonitorBinding;
import pager.PagerMediator;
import tabs.PageTab;
import app.traffic.VpnCountdownTimer;
import widget.PageChangeCallback;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class PageChangeDispatcher
        extends PageChangeCallback {
    /**
     * Object this dispatcher acts on; the type it must have depends on kind, as the casts in
     * onPageSelected show.
     */
    public final Object target;
    public final int kind;

    /**
     * Builds a kind 2 fan-out dispatcher that owns an empty list with room for three entries;
     * callbacks are added by casting target to an ArrayList.
     */
    public PageChangeDispatcher() {
        this.kind = 2;
        this.target = new ArrayList<PageChangeCallback>(3);
    }

    public PageChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        // Every case returns or throws, so the code after the switch runs only for kinds other
        // than 0, 1 and 2.
        switch (this.kind) {
            case 0: {
                SpeedTestFragment2 fragment = (SpeedTestFragment2) this.target;
                SpeedTestBinding speedTestBinding = fragment.binding;
                if (speedTestBinding != null) {
                    TabLayout tab = (TabLayout) speedTestBinding.unitLabel;
                    PageTab selectedTab = tab.f(position);
                    tab.i(selectedTab, true);
                    return;
                }
                // A null binding is reported as an unset property, and throw null makes sure
                // control never falls through to the activity branch.
                KotlinChecks.throwUninitializedProperty("binding");
                throw null;
            }
            case 1: {
                PagerMediator mediator = (PagerMediator) this.target;
                mediator.update(false);
                return;
            }
            case 2:
                try {
                    // A for-each over an ArrayList fails fast with ConcurrentModificationException
                    // when a callback adds or removes entries mid-dispatch; that is rethrown as
                    // IllegalStateException with the cause kept.
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.target) {
                        callback.onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
        MainActivityTQC binding = (MainActivityTQC) this.target;
        binding.currentTab = position;
        binding.applyCurrentTab(false);
        LazyValue detailFragment = binding.detailFragment;
        // Position 1 starts the refresh timer only while contentView is GONE (visibility 8); while
        // it is visible the timer is left as it is.
        if (position == 1) {
            UsageMonitorFragment value = (UsageMonitorFragment) detailFragment.getValue();
            UsageMonitorBinding usageMonitorBinding = value.binding;
            if (usageMonitorBinding != null) {
                if (usageMonitorBinding.contentView.getVisibility() == 8) {
                    value.refreshTimer.start();
                }
                return;
            }
            KotlinChecks.throwUninitializedProperty("binding");
            throw null;
        }
        // Any page other than 1 pauses the timer and cancels its countdown; timer may be null, so
        // it is only cancelled when present.
        VpnCountdownTimer refreshTimer = ((UsageMonitorFragment) detailFragment.getValue()).refreshTimer;
        refreshTimer.paused = true;
        CountDownTimer countDownTimer = refreshTimer.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kind 2 returns after forwarding, so it never runs the kind 1 case below; kinds other
        // than 1 and 2 ignore scroll state.
        switch (this.kind) {
            case 2:
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.target) {
                        callback.onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 1:
                PagerMediator mediator = (PagerMediator) this.target;
                mediator.update(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only kind 2 forwards scroll offsets; every other kind does nothing while a page moves.
        switch (this.kind) {
            case 2: {
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.target) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
                catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            }
        }
    }
}
