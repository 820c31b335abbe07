package app.speedtest.ui;

import app.speedtest.signals.FragmentUsageBinding;

import checks.KotlinChecks;
import continuations.Continuation;
import coroutines.CoroutineScope;
import format.SpeedFormatter;
import functions.Function2;
import x6.SuspendLambda;
import states.SuspendState;
import units.KotlinUnit;
import v4.PermissionUtils;

/**
 * Redraws the usage chart, shows the total and hides the spinner; unlike ShowSizeCoroutine it does
 * not refresh the adapter.
 */
public final class ShowTotalSizeCoroutine extends SuspendLambda implements Function2 {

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
        ShowTotalSizeCoroutine showTotalSizeCoroutine = (ShowTotalSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        showTotalSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        PermissionUtils.checkResult(obj);
        UsageMonitorFragment usageFragment = this.fragment;
        // The chart is updated before binding is checked, so it changes even when the method then
        // throws.
        usageFragment.updateChart();
        final FragmentUsageBinding binding = usageFragment.binding;
        if(binding != null) {
            binding.tvTotal.setText(SpeedFormatter.formatSize(this.totalSize));
            FragmentUsageBinding binding2 = usageFragment.binding;
            if(binding2 != null) {
                binding2.progressLoading.setVisibility(8);
                return KotlinUnit.INSTANCE;
            }
        }
        // Reached only when binding is null.
        KotlinChecks.throwUninitialized("binding");
        throw null;
    }
}
