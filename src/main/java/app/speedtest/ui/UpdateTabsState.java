/*
 * Coroutine block that refreshes the results screen of SpeedTestFragment2 from its adapter's
 * result list. With no results it shows the empty group and hides the list, pager, tabs and
 * content frame; otherwise it shows the list, pager and tabs, attaches a new TestPagerAdapter and
 * tab listener, re-registers the page callback and refreshes the list. Both branches hide the
 * loading view and attach a new paging scroll listener. The body never suspends, so invoke
 * finishes it in one call.
 */
package app.speedtest.ui;

import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import tasks.DelayedRunnable;

public final class UpdateTabsState extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SpeedTestFragment2 fragment;

    public UpdateTabsState(SpeedTestFragment2 speedTestFragment2, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateTabsState(fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> continuation) {
        return ((UpdateTabsState) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SpeedTestFragment2 speedTestFragment2 = fragment;
        // Skips all view work once the fragment is detached or has lost its context; the block
        // still completes with Unit.
        if (!speedTestFragment2.isDetached() && speedTestFragment2.getContext() != null) {
            // In the empty case the TabLayout is made INVISIBLE (4) rather than GONE (8), so it
            // keeps its space while the rest collapses.
            if (fragment.getAdapter().results.size() == 0) {
                ((Group) fragment.binding.emptyGroup).setVisibility(0);
                ((RecyclerView) fragment.binding.recyclerView).setVisibility(8);
                ((ViewPager2) fragment.binding.viewPager).setVisibility(8);
                ((TabLayout) fragment.binding.tabLayout).setVisibility(4);
                ((FrameLayout) fragment.binding.contentFrame).setVisibility(8);
            } else {
                ((RecyclerView) fragment.binding.recyclerView).setVisibility(0);
                ((Group) fragment.binding.emptyGroup).setVisibility(8);
                ((ViewPager2) fragment.binding.viewPager).setVisibility(0);
                ((TabLayout) fragment.binding.tabLayout).setVisibility(0);
                // With no activity the pager adapter and tab listener are left as they were, but
                // the page callback is still re-registered and the list refreshed.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // A new pager adapter is built on every run, replacing any earlier one.
                    TestPagerAdapter testPagerAdapter = new TestPagerAdapter(fragment, activity);
                    ((ViewPager2) fragment.binding.viewPager).setAdapter(testPagerAdapter);
                    // Listener index 0 is passed as is; after the listener is attached, a
                    // DelayedRunnable is posted on the list to run 500 ms later.
                    TabToPagerListener tabToPagerListener = new TabToPagerListener(fragment, 0);
                    // register the tab listener only once: the one of an earlier run goes first
                    ((TabLayout) fragment.binding.tabLayout).clearOnTabSelectedListeners();
                    ((TabLayout) fragment.binding.tabLayout).addOnTabSelectedListener(tabToPagerListener);
                    ((RecyclerView) fragment.binding.recyclerView).postDelayed(new DelayedRunnable(fragment, 5, activity), 500L);
                }
                ((ViewPager2) fragment.binding.viewPager).unregisterOnPageChangeCallback(fragment.pageChangeDispatcher);
                ((ViewPager2) fragment.binding.viewPager).registerOnPageChangeCallback(fragment.pageChangeDispatcher);
                // The page callback is unregistered just before being registered, so repeated runs
                // leave it attached once; notifyDataSetChanged then rebinds the whole list.
                fragment.getAdapter().notifyDataSetChanged();
            }
            ((LinearLayoutCompat) fragment.binding.loadingView).setVisibility(8);
            // Runs on both branches, including the empty one; the scroll listener of an earlier
            // run is replaced, so one scroll loads one page.
            RecyclerView recyclerView = (RecyclerView) fragment.binding.recyclerView;
            // The layout manager is read before the new listener is built, so PagingScrollListener
            // gets whatever manager the list holds now, which may be null.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new PagingScrollListener(fragment, layoutManager));
        }
        return Unit.INSTANCE;
    }
}
