/*
 * Rebuilds the usage screen's visible app list from the full list according to the system-apps
 * switch and refreshes the adapter. It then starts TrafficTotalsTask on the fragment's ioScope to
 * total and sort that same list. Both lists belong to the fragment and are changed in place.
 */
package app.speedtest.ui;

import com.zalravex.solution.speed.test.model.AppInfoTQC;

import java.util.ArrayList;

import app.speedtest.signals.DataUsageBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FilterAppsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsageMonitorFragment host;

    public FilterAppsTask(UsageMonitorFragment usageMonitorFragment, Continuation continuation) {
        super(2, continuation);
        this.host = usageMonitorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterAppsTask(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterAppsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UsageMonitorFragment usageMonitorFragment = this.host;
        // The lists are read before the binding check, but nothing changes until the binding is
        // known to be set.
        DataUsageBinding binding = usageMonitorFragment.binding;
        ArrayList<AppInfoTQC> arrayList = usageMonitorFragment.allApps;
        ArrayList<AppInfoTQC> arrayList2 = usageMonitorFragment.visibleApps;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // When the switch is checked, every app is shown, system apps included.
        if (binding.swSystemApps.isChecked()) {
            // Clearing and refilling keeps the same list object, so anything holding visibleApps
            // sees the new content.
            arrayList2.clear();
            arrayList2.addAll(arrayList);
        } else {
            arrayList2.clear();
            // Filtering into a temporary list keeps the order of allApps and leaves allApps itself
            // unchanged.
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : arrayList) {
                if (!((AppInfoTQC) obj2).isSystemApp()) {
                    arrayList3.add(obj2);
                }
            }
            arrayList2.addAll(arrayList3);
        }
        // The adapter is notified before the sort in TrafficTotalsTask, which may reorder the list
        // afterward.
        usageMonitorFragment.getAdapter().notifyDataSetChanged();
        TrafficTotalsTask trafficTotalsTask = new TrafficTotalsTask(usageMonitorFragment, null);
        BuildersKt.launch(usageMonitorFragment.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, trafficTotalsTask);
        return Unit.INSTANCE;
    }
}
