package app.speedtest.ui;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import app.speedtest.signals.FragmentUsageBinding;

/**
 * One callback type holds three unrelated behaviours chosen by kind, and the meaning of target and
 * context changes with it.
 */
public final class DateRangeCallback extends F6.j_2 implements E6.l {
    public final int kind;
    public final Object target;
    public final Object context;

    public DateRangeCallback(Object obj, int kind, Object obj2) {
        super(1);
        this.kind = kind;
        this.target = obj;
        this.context = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0, target is the UsageMonitorFragment and context a Context. A null
                // range or a missing start or end does nothing.
                U.b range = (U.b) obj;
                F6.p_2 requestHolder = new F6.p_2();
                requestHolder.b = range != null ? (Long) range.a : null;
                F6.p_2 requestHolder2 = new F6.p_2();
                requestHolder2.b = range != null ? (Long) range.b : null;
                Long start = (Long) requestHolder.b;
                if (start != null && requestHolder2.b != null) {
                    Calendar calendar = Calendar.getInstance();
                    long currentTimeMillis = System.currentTimeMillis();
                    calendar.setTimeInMillis(start.longValue());
                    // Calendar fields 11 to 14 are hour of day, minute, second and millisecond.
                    // The start moves to 00:00:00.000 of its day, so a start at 15:40 becomes
                    // midnight of that day.
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    requestHolder.b = Long.valueOf(calendar.getTimeInMillis());
                    calendar.setTimeInMillis(((Number) requestHolder2.b).longValue());
                    // The end moves to 23:59:59.999 of its own day.
                    calendar.set(11, 23);
                    calendar.set(12, 59);
                    calendar.set(13, 59);
                    calendar.set(14, 999);
                    requestHolder2.b = Long.valueOf(calendar.getTimeInMillis());
                    // An end later than now is cut to now, so choosing today yields midnight up to
                    // the current moment.
                    if (((Number) requestHolder2.b).longValue() > currentTimeMillis) {
                        requestHolder2.b = Long.valueOf(currentTimeMillis);
                    }
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(currentTimeMillis);
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTimeInMillis(((Number) requestHolder.b).longValue());
                    Calendar calendar4 = Calendar.getInstance();
                    calendar4.setTimeInMillis(((Number) requestHolder2.b).longValue());
                    // Fields 1 and 6 are year and day of year. The fixed resource text is used
                    // only when both bounds fall on the current day. Otherwise the label is "MMM
                    // dd - MMM dd" in the default locale.
                    boolean isToday = calendar3.get(1) == calendar2.get(1) && calendar3.get(6) == calendar2.get(6) && calendar4.get(1) == calendar2.get(1) && calendar4.get(6) == calendar2.get(6);
                    UsageMonitorFragment usageMonitorFragment = (UsageMonitorFragment) this.target;
                    FragmentUsageBinding binding = usageMonitorFragment.binding;
                    if (binding == null) {
                        F6.i_2.m("binding");
                        throw null;
                    }
                    String string = isToday ? usageMonitorFragment.getString(2131952712) : new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(((Number) requestHolder.b).longValue())) + " - " + new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(((Number) requestHolder2.b).longValue()));
                    binding.dateRangeText.setText(string);
                    // Both bounds are stored on the fragment before the load starts. LoadUsageTask
                    // receives the holders, which already contain the adjusted values.
                    usageMonitorFragment.startTime = ((Number) requestHolder.b).longValue();
                    usageMonitorFragment.endTime = ((Number) requestHolder2.b).longValue();
                    Context context = (Context) this.context;
                    LoadUsageTask loadUsageTask = new LoadUsageTask(context, requestHolder, requestHolder2, null);
                    O6.z_2.m(usageMonitorFragment.ioScope, null, loadUsageTask, 3);
                }
                return r6.k_2.a;
            case 1:
                ((P6.d_2) this.target).c.removeCallbacks((Runnable) this.context);
                return r6.k_2.a;
            default:
                // For kind 2, obj is the completion cause and is null on success. Cancellation is
                // tested first so it reaches cancel(true) instead of k.
                Throwable th = (Throwable) obj;
                z.h_2 completer = (z.h_2) this.target;
                if (th != null) {
                    if (th instanceof CancellationException) {
                        completer.d = true;
                        z.j_2 future = completer.b;
                        if (future != null && future.c.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.d = true;
                        z.j_2 future2 = completer.b;
                        if (future2 != null && future2.c.k(th)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                    return r6.k_2.a;
                }
                Object result = ((O6.C_2) this.context).a();
                // In all three outcomes d is set first, and a, b and c are cleared only when the
                // call on the future returns true.
                completer.d = true;
                z.j_2 future3 = completer.b;
                if (future3 != null && future3.c.j(result)) {
                    completer.a = null;
                    completer.b = null;
                    completer.c = null;
                }
                return r6.k_2.a;
        }
    }
}
