package app.speedtest.ui;

import com.zalravex.solution.speed.test.model.AppInfoTQC;

import java.util.ArrayList;

import app.speedtest.signals.FragmentUsageBinding;

/**
 * Rebuilds visibleApps from allApps according to the system-apps toggle, then recomputes the
 * traffic totals.
 */
public final class FilterAppsTask extends x6.h_2 implements E6.p_2 {
    public final UsageMonitorFragment host;

    public FilterAppsTask(UsageMonitorFragment usageMonitorFragment, v6.d_2 continuation) {
        super(2, continuation);
        this.host = usageMonitorFragment;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        return new FilterAppsTask(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterAppsTask) create((O6.y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(obj);
        UsageMonitorFragment usageMonitorFragment = this.host;
        FragmentUsageBinding binding = usageMonitorFragment.binding;
        ArrayList<AppInfoTQC> arrayList = usageMonitorFragment.allApps;
        ArrayList<AppInfoTQC> arrayList2 = usageMonitorFragment.visibleApps;
        if (binding == null) {
            F6.i_2.m("binding");
            throw null;
        }
        // Checked keeps every app, and unchecked drops those whose isSystemApp() is true.
        // visibleApps is cleared and refilled in place because the adapter and TrafficTotalsTask
        // read that same list object.
        if (binding.systemAppsToggle.isChecked()) {
            arrayList2.clear();
            arrayList2.addAll(arrayList);
        } else {
            arrayList2.clear();
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : arrayList) {
                if (!((AppInfoTQC) obj2).isSystemApp()) {
                    arrayList3.add(obj2);
                }
            }
            arrayList2.addAll(arrayList3);
        }
        // The adapter sees the filtered list before the totals task starts. TrafficTotalsTask
        // sorts the list afterwards.
        usageMonitorFragment.getAdapter().notifyDataSetChanged();
        TrafficTotalsTask trafficTotalsTask = new TrafficTotalsTask(usageMonitorFragment, null);
        O6.z_2.m(usageMonitorFragment.ioScope, null, trafficTotalsTask, 3);
        return r6.k_2.a;
    }
}
