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
 * Follow-up of SortAppsCoroutine: shows the summed size, redraws the list after it was sorted in
 * place, and hides the spinner.
 */
public final class ShowSizeCoroutine extends SuspendLambda implements Function2 {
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
        ShowSizeCoroutine showSizeCoroutine = (ShowSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        showSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        PermissionUtils.checkResult(obj);
        UsageMonitorFragment usageFragment = this.fragment;
        final FragmentUsageBinding binding = usageFragment.binding;
        if(binding != null) {
            binding.tvTotal.setText(SpeedFormatter.formatSize(this.totalSize));
            // The whole list may have been reordered, so every row is rebound rather than single
            // items.
            usageFragment.getAdapter().notifyDataSetChanged();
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
