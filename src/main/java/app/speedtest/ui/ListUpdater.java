/*
 * Coroutine body that appends a batch of results to SpeedTestFragment2's listeners list and
 * refreshes its history adapter. The work is skipped once the fragment is detached or has lost its
 * context.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.filter.ResultHistoryAdapter;

import java.util.Collection;
import java.util.List;

public final class ListUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment2 fragment;
    public final List items;

    public ListUpdater(SpeedTestFragment2 fragment, List items, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new ListUpdater(this.fragment, this.items, completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns whatever invokeSuspend returns, which is always Unit.
        return ((ListUpdater)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SpeedTestFragment2 fragment = this.fragment;
        // The fragment may be gone by the time this runs; in that case the list and the adapter
        // are left alone.
        if (!fragment.isDetached() && fragment.getContext() != null) {
            ResultHistoryAdapter adapter = fragment.getAdapter();
            // Loading is turned off first and the last row is re-bound, so that row no longer
            // shows the loading state; an empty results list skips the notify.
            adapter.showLoading = false;
            List results = adapter.results;
            if (results.size() > 0) {
                adapter.notifyItemChanged(results.size() - 1);
            }

            // The items go into listeners, and then notifyDataSetChanged redraws every row.
            fragment.listeners.addAll((Collection)this.items);

            adapter = fragment.getAdapter();
            adapter.notifyDataSetChanged();
        }

        return Unit.INSTANCE;
    }
}
