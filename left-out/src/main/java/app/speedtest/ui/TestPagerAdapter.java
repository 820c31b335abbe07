/*
 * Hosts one fragment per page of a ViewPager2 inside plain RecyclerView item views and manages
 * those fragments itself. Item ids equal positions: fragments holds the live fragment for each id,
 * savedStates keeps the state of fragments taken down while their item still exists, and
 * viewIdToItemId records which container view each item is bound to. Binding creates or restores a
 * fragment, attaching the container to a window places the fragment's view, and recycling takes it
 * down. removeStaleFragments then drops fragments whose item left the range or whose container is
 * gone. A PagerMediator is created on attach to the RecyclerView and torn down on detach.
 */
package app.speedtest.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.N_2;
import androidx.fragment.app.V_2;
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import callback.TwoButtonBinding;
import checks.KotlinChecks;
import collection.IdSet;
import collection.LongMap;
import collection.Search;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import holder.FragmentHolder;
import lifecycle.ComponentLifecycle;
import lifecycle.LifecycleStage;
import observer.LifecycleWatcher;
import pager.DataChangeObserver;
import pager.FragmentContainerHolder;
import pager.PagerMediator;
import pager.PlacementObserver;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapter that hosts fragments in a ViewPager2: mode 0 shows the three charts of a speed test,
 * mode 1 shows a given list of fragments.
 */
public final class TestPagerAdapter extends RecyclerView.Adapter {

    /**
     * Live fragments keyed by item id, which is the same as the position.
     */
    public final LongMap fragments;
    /**
     * Fragment.SavedState per item id, stored when a fragment still in range is removed and read
     * back when the item is bound again.
     */
    public final LongMap savedStates;
    /**
     * Keyed by item id with the container view's id as value; getItemIdForViewId scans the values
     * to go the other way.
     */
    public final LongMap viewIdToItemId;

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView; at most one
     * exists at a time.
     */
    public PagerMediator mediator;

    public final FragmentManager fragmentManager;
    /**
     * Its callbacks list is iterated around each fragment transaction below.
     */
    public final FragmentHolder transactionHelper;
    public final ComponentLifecycle lifecycle;
    /**
     * When true, removeStaleFragments only drops fragments whose item is out of range and leaves
     * isUpdatePending set.
     */
    public boolean isUpdateBlocked;
    /**
     * Set by removeFragment when a removal has to wait; removeStaleFragments does nothing unless
     * it is true.
     */
    public boolean isUpdatePending;

    /**
     * An ArrayList of fragments in mode 1, the owning SpeedTestFragment2 in mode 0.
     */
    public Object data;
    /**
     * 0 for the three chart pages, 1 for a fragment list; it picks the branch in createFragment
     * and getItemCount.
     */
    public int mode;

    public TestPagerAdapter(MainActivityTQC fragment, ArrayList data) {
        this((FragmentActivity) fragment);
        this.data = data;
        this.mode = 1;
    }

    public TestPagerAdapter(SpeedTestFragment2 fragment, FragmentActivity activity) {
        this((FragmentActivity) activity);
        this.data = fragment;
        this.mode = 0;
    }

    /**
     * Shared setup; the two-argument constructors set data and mode afterwards. Stable ids go
     * through super.setHasStableIds because this class's own override always throws.
     */
    public TestPagerAdapter(FragmentActivity fragment) {
        super();
        this.fragments = new LongMap();
        this.savedStates = new LongMap();
        this.viewIdToItemId = new LongMap();
        FragmentHolder tmp = new FragmentHolder(21);
        tmp.callbacks = new CopyOnWriteArrayList();
        this.isUpdateBlocked = false;
        this.isUpdatePending = false;
        this.fragmentManager = fragment.getSupportFragmentManager();
        this.lifecycle = fragment.getLifecycle();
        this.transactionHelper = tmp;
        super.setHasStableIds(true);
    }

    /**
     * Leaves view alone if it is already the container's child; otherwise it empties the
     * container, detaches view from its old parent and adds it. A container with two or more
     * children breaks the one-view-per-container rule and throws.
     */
    public static void attachViewToLayout(View view, FrameLayout frameLayout) {
        if (frameLayout.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (view.getParent() != frameLayout) {
            if (frameLayout.getChildCount() > 0) {
                frameLayout.removeAllViews();
            }

            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
               ((ViewGroup) parent).removeView(view);
            }

            frameLayout.addView(view);
        }
    }

    /**
     * Ids are positions, so an id is live exactly when 0 <= id < item count; with 3 items, ids 0
     * to 2 are live and 3 is stale.
     */
    public final boolean containsItemId(long itemId) {
        return itemId >= 0L && itemId < this.getItemCount();
    }

    /**
     * Mode 0 builds a new ChartFragment on every call; mode 1 hands out the fragment objects
     * already stored in data.
     */
    public final Fragment createFragment(int position) {
        switch (mode) {
            case 0:
                ChartFragment chartFragment;
                switch (position) {
                    // Position 0 is the Download chart, 1 Upload and 2 Ping. Each gets its type in
                    // the "type" argument and the fragment's listeners list by reference, so all
                    // three read the same results; any other position throws.
                    case 0: {
                        ChartType type = ChartType.Download;
                        SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) data;
                        CopyOnWriteArrayList arrayList = speedTestFragment2.listeners;
                        KotlinChecks.checkNotNullParameter(arrayList, "listResultSpeedTest");
                        Bundle bundle = new Bundle();
                        chartFragment = new ChartFragment();
                        bundle.putSerializable("type", type);
                        chartFragment.setArguments(bundle);
                        chartFragment.results = arrayList;
                        return chartFragment;
                    }
                    case 1: {
                        ChartType type = ChartType.Upload;
                        SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) data;
                        CopyOnWriteArrayList arrayList = speedTestFragment2.listeners;
                        KotlinChecks.checkNotNullParameter(arrayList, "listResultSpeedTest");
                        Bundle bundle = new Bundle();
                        chartFragment = new ChartFragment();
                        bundle.putSerializable("type", type);
                        chartFragment.setArguments(bundle);
                        chartFragment.results = arrayList;
                        return chartFragment;
                    }
                    case 2: {
                        ChartType type = ChartType.Ping;
                        SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) data;
                        CopyOnWriteArrayList arrayList = speedTestFragment2.listeners;
                        KotlinChecks.checkNotNullParameter(arrayList, "listResultSpeedTest");
                        Bundle bundle = new Bundle();
                        chartFragment = new ChartFragment();
                        bundle.putSerializable("type", type);
                        chartFragment.setArguments(bundle);
                        chartFragment.results = arrayList;
                        return chartFragment;
                    }
                    default:
                        throw new IllegalStateException("Invalid position");
                }
            default:
                // Mode 1 returns the list element as is; a null element fails the not-null check.
                Object fragment = ((ArrayList)data).get(position);
                KotlinChecks.checkNotNullExpressionValue(fragment, "get(...)");
                return (Fragment) fragment;
        }
    }

    public final void removeStaleFragments() {
        // Nothing happens unless a cleanup is pending and fragmentManager.N() returns false.
        if (isUpdatePending && !fragmentManager.N()) {
            // collect fragments whose items are no longer part of the data
            IdSet idsToRemove = new IdSet(0);

            // First pass: fragments whose id fell out of the item range are collected and their
            // container binding is dropped. Example: after the list shrinks from 4 to 3 items, id
            // 3 is collected here.
            for (int ix = 0; ix < fragments.size(); ix++) {
                long fragmentId = fragments.keyAt(ix);
                if (!containsItemId(fragmentId)) {
                    idsToRemove.add(fragmentId);
                    viewIdToItemId.remove(fragmentId);
                }
            }

            // unless updates are blocked, also drop fragments that are neither bound nor attached
            if (!isUpdateBlocked) {
                // The pending flag is cleared only here, so a run while updates are blocked leaves
                // it set for a later call.
                isUpdatePending = false;
                for (int idx = 0; idx < fragments.size(); idx++) {
                    long fragmentId = fragments.keyAt(idx);
                    // The binary search reads keys and count directly, so the map is compacted
                    // first whenever needsCompact is set.
                    if (viewIdToItemId.needsCompact) {
                        viewIdToItemId.compact();
                    }
                    if (!(Search.binarySearch(viewIdToItemId.keys, viewIdToItemId.count, fragmentId) >= 0)) {
                        Fragment fragment = (Fragment) fragments.get(fragmentId, null);

                        if (fragment != null) {
                            View view = fragment.getView();
                            // A fragment whose view still sits in a parent is kept even though it
                            // has no recorded binding.
                            if (view != null && view.getParent() != null) {
                                continue;
                            }
                        }

                        idsToRemove.add(fragmentId);
                    }
                }
            }

            // Removal waits until both scans are done, because removeFragment changes fragments,
            // which the scans index by position.
            Iterator iterator = idsToRemove.iterator();
            while (iterator.hasNext()) {
                removeFragment((Long) iterator.next());
            }
        }
    }

    /**
     * Returns the item bound to the container with this viewId, or null if there is none; two
     * items bound to one container throw.
     */
    public final Long getItemIdForViewId(int viewId) {
        Long itemId = null;
        for (int i = 0; i < viewIdToItemId.size(); i++) {
            if (((Integer) viewIdToItemId.valueAt(i)).intValue() == viewId) {
                if (itemId != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }

                itemId = viewIdToItemId.keyAt(i);
            }
        }
        return itemId;
    }

    /**
     * Puts the fragment of the holder's item into its FrameLayout. The fragment must already be in
     * fragments, and a fragment that is not added must not have a view.
     */
    public final void placeFragmentInViewHolder(FragmentContainerHolder holder) {
        long itemId = holder.getItemId();

        Fragment fragment = (Fragment) this.fragments.get(itemId, null);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        } else {
            FrameLayout container = (FrameLayout) holder.itemView;
            View view = fragment.getView();
            if (!fragment.isAdded() && view != null) {
                throw new IllegalStateException("Design assumption violated.");
            } else {
                // The fragment is added but has no view yet, so nothing is attached now; a
                // TwoButtonBinding for this fragment and container is wrapped in V_2 and put on
                // fm.b.
                if (fragment.isAdded() && view == null) {
                    TwoButtonBinding callbacks = new TwoButtonBinding(this, fragment, container);
                    N_2 fm = this.fragmentManager.p;
                    ((CopyOnWriteArrayList) fm.b).add(new V_2(callbacks));
                } else if (fragment.isAdded() && view.getParent() != null) {
                    if (view.getParent() != container) {
                        attachViewToLayout(view, container);
                    }
                } else if (fragment.isAdded()) {
                    attachViewToLayout(view, container);
                } else if (!this.fragmentManager.N()) {
                    TwoButtonBinding callbacks = new TwoButtonBinding(this, fragment, container);
                    N_2 fm = this.fragmentManager.p;
                    ((CopyOnWriteArrayList) fm.b).add(new V_2(callbacks));
                    FragmentHolder brake = this.transactionHelper;
                    ArrayList temporaryBrakes = new ArrayList();
                    for (Object callback : (CopyOnWriteArrayList) brake.callbacks) {
                        StringUtils.requireType(callback);
                        throw null;
                    }

                    try {
                        // Menu visibility is turned off before the transaction, and
                        // mediator.update(false) runs after it.
                        fragment.setMenuVisibility(false);
                        a_2 transaction = new a_2(this.fragmentManager);
                        StringBuilder tag = new StringBuilder();
                        transaction.c(0, fragment, tag.append("f").append(holder.getItemId()).toString(), 1);
                        transaction.e(fragment, LifecycleStage.STARTED);
                        if (transaction.g) {
                            throw new IllegalStateException("This transaction is already being added to the back stack");
                        }
                        transaction.q.A(transaction, false);
                        mediator.update(false);
                    } finally {
                        // finishCallbacks runs in finally, so temporaryBrakes is handled even when
                        // the transaction throws.
                        FragmentHolder.finishCallbacks(temporaryBrakes);
                    }
                } else if (!this.fragmentManager.K) {
                    PlacementObserver event = new PlacementObserver(this, holder);
                    lifecycle.addObserver(event);
                }
            }
        }
    }

    /**
     * Takes down the fragment for itemId, if there is one, and forgets it unless the removal has
     * to wait.
     */
    public final void removeFragment(long itemId) {
        Fragment currentFragment = (Fragment) this.fragments.get(itemId, null);
        if (currentFragment != null) {
            // The view is removed by emptying its parent, cast to FrameLayout, so the container is
            // free for its next binding.
            if (currentFragment.getView() != null) {
                ViewParent v = currentFragment.getView().getParent();
                if (v != null) {
                    FrameLayout container = (FrameLayout) v;
                    container.removeAllViews();
                }
            }

            // An item outside the range will not be bound again, so its saved state is dropped.
            if (!containsItemId(itemId)) {
                this.savedStates.remove(itemId);
            }

            // A fragment that was never added is just forgotten. If fragmentManager.N() is true,
            // it stays in fragments and isUpdatePending marks it for removeStaleFragments.
            if (!currentFragment.isAdded()) {
                this.fragments.remove(itemId);
            } else if (this.fragmentManager.N()) {
                this.isUpdatePending = true;
            } else {
                // An item still in range keeps its state from fragmentManager.Y, which
                // onBindViewHolder later passes to setInitialSavedState. Example: with 3 items,
                // removing id 1 stores its state, while removing id 5 does not.
                if (currentFragment.isAdded() && containsItemId(itemId)) {
                    FragmentHolder brake = this.transactionHelper;
                    ArrayList temporaryBrakes = new ArrayList();
                    for (Object callback : (CopyOnWriteArrayList) brake.callbacks) {
                        StringUtils.requireType(callback);
                        throw null;
                    }

                    Fragment.SavedState savedState = this.fragmentManager.Y(currentFragment);
                    FragmentHolder.finishCallbacks(temporaryBrakes);
                    this.savedStates.put(itemId, savedState);
                }

                FragmentHolder brake = this.transactionHelper;
                ArrayList temporaryBrakes = new ArrayList();
                for (Object callback : (CopyOnWriteArrayList) brake.callbacks) {
                    StringUtils.requireType(callback);
                    throw null;
                }

                try {
                    // The entry leaves fragments only after the transaction call returns; if that
                    // call throws, the entry stays.
                    a_2 transaction = new a_2(this.fragmentManager);
                    transaction.k(currentFragment);
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.q.A(transaction, false);
                    this.fragments.remove(itemId);
                } finally {
                    FragmentHolder.finishCallbacks(temporaryBrakes);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Mode 0 always has exactly three pages: download, upload and ping.
                return (int)3L;
            default:
                return ((ArrayList)data).size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, which containsItemId and every map key depend on.
        return position;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // One mediator per adapter; attaching to a second RecyclerView before detaching throws
        // IllegalArgumentException.
        if (this.mediator != null) {
            throw new IllegalArgumentException();
        } else {
            PagerMediator mediator = new PagerMediator(this);
            this.mediator = mediator;
            ViewPager2 viewPager = PagerMediator.findViewPager(recyclerView);
            mediator.viewPager = viewPager;
            // The mediator gets three hooks: a kind 1 PageChangeDispatcher added to the list at
            // viewPager.d.target, a DataChangeObserver on this adapter and a LifecycleWatcher on
            // the lifecycle. onDetachedFromRecyclerView removes the same three.
            PageChangeDispatcher pageCallback = new PageChangeDispatcher(mediator, 1);
            mediator.pageCallback = pageCallback;
            ((ArrayList) viewPager.d.target).add(pageCallback);
            DataChangeObserver observer = new DataChangeObserver(mediator, 0);
            mediator.dataObserver = observer;
            this.registerAdapterDataObserver(observer);
            LifecycleWatcher observer2 = new LifecycleWatcher(mediator, 1);
            mediator.lifecycleObserver = observer2;
            lifecycle.addObserver(observer2);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FragmentContainerHolder holder0 = (FragmentContainerHolder) holder;
        // If this container was bound to another item, that item's fragment is removed and its
        // binding dropped before the new one is recorded. Example: a container moving from item 0
        // to item 2 takes down fragment 0 and maps 2 to the container id.
        long itemId = holder0.getItemId();
        FrameLayout container = (FrameLayout) holder0.itemView;
        int viewHolderId = container.getId();
        Long boundItemId = this.getItemIdForViewId(viewHolderId);
        if (boundItemId != null && boundItemId != itemId) {
            this.removeFragment(boundItemId);
            this.viewIdToItemId.remove(boundItemId);
        }

        this.viewIdToItemId.put(itemId, viewHolderId);

        // A fragment is created only when none exists for this id; a state saved by an earlier
        // removal, or null, becomes its initial state.
        long fragmentId = position;

        if (this.fragments.needsCompact) {
            this.fragments.compact();
        }
        if (Search.binarySearch(this.fragments.keys, this.fragments.count, fragmentId) < 0) {
            Fragment newFragment = createFragment(position);
            Fragment.SavedState savedState = (Fragment.SavedState) this.savedStates.get(fragmentId, null);
            newFragment.setInitialSavedState(savedState);
            this.fragments.put(fragmentId, newFragment);
        }

        // When the container is not yet attached to a window, placement waits for
        // onViewAttachedToWindow.
        if (((FrameLayout) holder0.itemView).isAttachedToWindow()) {
            this.placeFragmentInViewHolder(holder0);
        }

        // Cleanup runs after every bind, so removals that had to wait are retried.
        this.removeStaleFragments();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int marker = FragmentContainerHolder.MARKER;
        // Each page is a full-size FrameLayout with a generated id, because bindings are keyed by
        // that id; saving is disabled, so the container keeps no view state of its own.
        View view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        view.setId(View.generateViewId());
        view.setSaveEnabled(false);
        return new FragmentContainerHolder(view);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // This must follow onAttachedToRecyclerView, since mediator is used without a null check;
        // clearing it lets a later attach succeed.
        PagerMediator mediator = this.mediator;
        ViewPager2 viewPager = PagerMediator.findViewPager(recyclerView);
        PageChangeDispatcher pageCallback = (PageChangeDispatcher) mediator.pageCallback;
        ((ArrayList) viewPager.d.target).remove(pageCallback);
        DataChangeObserver dataObserver = (DataChangeObserver) mediator.dataObserver;
        TestPagerAdapter adapter = (TestPagerAdapter) mediator.adapter;
        adapter.unregisterAdapterDataObserver(dataObserver);
        LifecycleWatcher lifecycleObserver = (LifecycleWatcher) mediator.lifecycleObserver;
        adapter.lifecycle.removeObserver(lifecycleObserver);
        mediator.viewPager = null;
        this.mediator = null;
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        FragmentContainerHolder holder0 = (FragmentContainerHolder) holder;
        // Returning true asks RecyclerView to recycle the holder even when its view has transient
        // state.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Reaching the window is the second point where a fragment can be placed, after binding.
        this.placeFragmentInViewHolder((FragmentContainerHolder) holder);
        this.removeStaleFragments();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling a container takes down the fragment bound to it and forgets the binding, so
        // its next bind starts fresh.
        FragmentContainerHolder viewHolder = (FragmentContainerHolder) holder;
        Long itemId = this.getItemIdForViewId(((FrameLayout) viewHolder.itemView).getId());
        if (itemId != null) {
            this.removeFragment(itemId);
            this.viewIdToItemId.remove(itemId);
        }
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        // Stable ids are set once in the constructor through super; any later call here throws.
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }
}
