/*
 * Sums the visible apps' data totals for the adapter's current network mode, sorts those apps in
 * place with a mode-specific comparator, then launches ShowSizeCoroutine in the fragment's
 * mainScope to display the sum. The list is the fragment's own visibleApps field, so the new order
 * is seen by anything else that reads it.
 */
package app.speedtest.ui;

import common.AppComparator;

import com.zalravex.solution.speed.test.model.AppInfoTQC;

import java.util.ArrayList;
import java.util.Iterator;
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

public final class SortAppsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UsageMonitorFragment fragment;

    public SortAppsCoroutine(UsageMonitorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SortAppsCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SortAppsCoroutine sortAppsCoroutine = (SortAppsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sortAppsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UsageMonitorFragment usageFragment = this.fragment;
        // useWifi chooses which per-app total is summed: Wi-Fi totals when true, mobile totals
        // otherwise.
        boolean wifiMode = usageFragment.getAdapter().useWifi;
        ArrayList apps = usageFragment.visibleApps;
        // A long accumulator; an empty list leaves it at 0. Example: Wi-Fi totals 100, 250 and 50
        // give 400.
        long totalSize = 0;
        if(wifiMode) {
            Iterator it = apps.iterator();
            while(it.hasNext()) {
                totalSize += ((AppInfoTQC) it.next()).getSizeTotalWifi();
            }
        } else {
            Iterator it2 = apps.iterator();
            while(it2.hasNext()) {
                totalSize += ((AppInfoTQC) it2.next()).getSizeTotalMobile();
            }
        }
        if(usageFragment.getAdapter().useWifi) {
            // Lists of zero or one element are left as they are; longer lists are sorted in place
            // by AppComparator with argument 1 in Wi-Fi mode or 2 in mobile mode.
            if(apps.size() > 1) {
                CollectionsKt.sortWith(apps, new AppComparator(1));
            }
        } else if(apps.size() > 1) {
            CollectionsKt.sortWith(apps, new AppComparator(2));
        }
        ShowSizeCoroutine showSizeContinuation = new ShowSizeCoroutine(usageFragment, totalSize, null);
        // The sum is handed to ShowSizeCoroutine by value and the launch is not awaited.
        BuildersKt.launch(usageFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, showSizeContinuation);
        return Unit.INSTANCE;
    }
}
