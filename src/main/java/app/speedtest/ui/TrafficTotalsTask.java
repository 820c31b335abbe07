/*
 * Sums the wifi or mobile traffic of the usage screen's visible apps, sorts that list in place by
 * the same network, and posts the sum to ShowTotalSizeCoroutine on the fragment's mainScope. The
 * adapter's useWifi flag picks the network for both steps. FilterAppsTask starts this task after
 * it rebuilds the list.
 */
package app.speedtest.ui;

import com.zalravex.solution.speed.test.model.AppInfoTQC;

import java.util.ArrayList;
import java.util.Iterator;

import common.AppComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TrafficTotalsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsageMonitorFragment host;

    public TrafficTotalsTask(UsageMonitorFragment usageMonitorFragment, Continuation continuation) {
        super(2, continuation);
        this.host = usageMonitorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrafficTotalsTask(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrafficTotalsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UsageMonitorFragment usageMonitorFragment = this.host;
        boolean isWifi = usageMonitorFragment.getAdapter().useWifi;
        ArrayList<AppInfoTQC> arrayList = usageMonitorFragment.visibleApps;
        // The sum is a long; an empty list gives 0, which is still posted.
        long totalSize = 0;
        if (isWifi) {
            Iterator<AppInfoTQC> it = arrayList.iterator();
            while (it.hasNext()) {
                // Example: wifi totals of 100 and 250 give 350.
                totalSize += it.next().getSizeTotalWifi();
            }
        } else {
            Iterator<AppInfoTQC> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                totalSize += it2.next().getSizeTotalMobile();
            }
        }
        // useWifi is read a second time here and picks comparator mode 3 for wifi or 4 for mobile.
        if (usageMonitorFragment.getAdapter().useWifi) {
            // Lists of zero or one item are skipped, since sorting cannot change them.
            if (arrayList.size() > 1) {
                // Sorts visibleApps itself, so anything holding that list sees the new order.
                CollectionsKt.sortWith(arrayList, new AppComparator(3));
            }
        } else if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, new AppComparator(4));
        }
        // The total is shown from mainScope, separate from the scope this summing task runs in.
        ShowTotalSizeCoroutine showTotalSizeCoroutine = new ShowTotalSizeCoroutine(usageMonitorFragment, totalSize, null);
        BuildersKt.launch(usageMonitorFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, showTotalSizeCoroutine);
        return Unit.INSTANCE;
    }
}
