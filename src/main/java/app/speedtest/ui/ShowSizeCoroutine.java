/*
 * Writes the visible apps' total size into the total label, notifies the list adapter, then sets
 * the loading layout's visibility. SortAppsCoroutine computes the total and sorts the list before
 * launching this in the fragment's mainScope.
 */
package app.speedtest.ui;

import app.speedtest.signals.DataUsageBinding;

import format.SpeedFormatter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsageMonitorFragment fragment;
    public final long totalSize;

    public ShowSizeCoroutine(UsageMonitorFragment fragment, long totalSize, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.totalSize = totalSize;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSizeCoroutine(this.fragment, this.totalSize, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast, so the first must be a CoroutineScope and the second a
        // Continuation, or ClassCastException is thrown.
        ShowSizeCoroutine showSizeCoroutine = (ShowSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UsageMonitorFragment usageFragment = this.fragment;
        final DataUsageBinding binding = usageFragment.binding;
        if(binding != null) {
            // The total was fixed when this coroutine was constructed, so later changes to the app
            // list do not alter the text shown.
            binding.tvTotal.setText(SpeedFormatter.formatSize(this.totalSize));
            usageFragment.getAdapter().notifyDataSetChanged();
            // binding is read again before each use; a null at either read ends at the throw
            // below, after any earlier step has already run.
            DataUsageBinding binding2 = usageFragment.binding;
            if(binding2 != null) {
                binding2.layoutLoading.setVisibility(8);
                return Unit.INSTANCE;
            }
        }
        // Kotlin's helper always throws UninitializedPropertyAccessException, so the throw null
        // that follows is never executed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
