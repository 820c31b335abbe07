/*
 * Redraws the fragment's chart, writes a formatted total size into the total label and sets the
 * loading layout's visibility. Unlike ShowSizeCoroutine it does not notify the adapter, and the
 * chart is redrawn before any view is touched.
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

public final class ShowTotalSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UsageMonitorFragment fragment;
    public final long totalSize;

    public ShowTotalSizeCoroutine(UsageMonitorFragment fragment, long totalSize, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.totalSize = totalSize;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowTotalSizeCoroutine(this.fragment, this.totalSize, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast, so the first must be a CoroutineScope and the second a
        // Continuation, or ClassCastException is thrown.
        ShowTotalSizeCoroutine showTotalSizeCoroutine = (ShowTotalSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showTotalSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UsageMonitorFragment usageFragment = this.fragment;
        // updateChart runs before any binding check, so it has already happened even when the body
        // ends by throwing for a null binding.
        usageFragment.updateChart();
        final DataUsageBinding binding = usageFragment.binding;
        if(binding != null) {
            // The size text comes from the value fixed at construction, not from the fragment's
            // current data.
            binding.tvTotal.setText(SpeedFormatter.formatSize(this.totalSize));
            DataUsageBinding binding2 = usageFragment.binding;
            if(binding2 != null) {
                binding2.layoutLoading.setVisibility(8);
                return Unit.INSTANCE;
            }
        }
        // Reached when binding is null at either read; the helper always throws, so throw null is
        // never executed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
