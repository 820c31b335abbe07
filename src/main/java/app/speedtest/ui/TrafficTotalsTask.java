package app.speedtest.ui;

import com.zalravex.solution.speed.test.model.AppInfoTQC;

import java.util.ArrayList;
import java.util.Iterator;

import common.AppComparator;

/**
 * Sums the Wi-Fi or mobile traffic of visibleApps and sorts that same list in place.
 * FilterAppsTask starts it on ioScope each time it refills the list.
 */
public final class TrafficTotalsTask extends x6.h_2 implements E6.p_2 {
    public final UsageMonitorFragment host;

    public TrafficTotalsTask(UsageMonitorFragment usageMonitorFragment, v6.d_2 continuation) {
        super(2, continuation);
        this.host = usageMonitorFragment;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        return new TrafficTotalsTask(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrafficTotalsTask) create((O6.y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(obj);
        UsageMonitorFragment usageMonitorFragment = this.host;
        boolean isWifi = usageMonitorFragment.getAdapter().isWifi;
        ArrayList<AppInfoTQC> arrayList = usageMonitorFragment.visibleApps;
        // An empty list leaves the total at 0, and that 0 is still passed on for display.
        long totalSize = 0;
        if (isWifi) {
            Iterator<AppInfoTQC> it = arrayList.iterator();
            while (it.hasNext()) {
                totalSize += it.next().getSizeTotalWifi();
            }
        } else {
            Iterator<AppInfoTQC> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                totalSize += it2.next().getSizeTotalMobile();
            }
        }
        if (usageMonitorFragment.getAdapter().isWifi) {
            // Sorting is skipped for zero or one entry. Comparator 3 goes with the Wi-Fi totals
            // and 4 with the mobile totals.
            if (arrayList.size() > 1) {
                s6.n_2.C(arrayList, new AppComparator(3));
            }
        } else if (arrayList.size() > 1) {
            s6.n_2.C(arrayList, new AppComparator(4));
        }
        ShowTotalSizeCoroutine showTotalSizeCoroutine = new ShowTotalSizeCoroutine(usageMonitorFragment, totalSize, null);
        // The display step is handed to mainScope only after summing and sorting are done.
        O6.z_2.m(usageMonitorFragment.mainScope, null, showTotalSizeCoroutine, 3);
        return r6.k_2.a;
    }
}
