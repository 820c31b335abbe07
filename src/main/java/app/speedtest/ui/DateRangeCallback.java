/*
 * Turns a date-range pick into a whole-day time window, shows it on the usage screen and starts
 * loading usage for it. The pair's bounds become the start of the first local day and the end of
 * the last, with the end capped at now. The label, the fragment's startTime and endTime, and the
 * two Ref holders passed to LoadUsageTask all carry these adjusted bounds. Any kind other than 0
 * does nothing.
 */
package app.speedtest.ui;

import android.content.Context;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.speedtest.signals.DataUsageBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Positive-button callback of the usage monitor's date-range picker (kind 0): target is the
 * UsageMonitorFragment and context a Context.
 */
public final class DateRangeCallback extends Lambda implements Function1 {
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
                Pair range = (Pair) obj;
                // Refs hold the bounds so that the same mutable cells, already adjusted below, can
                // be handed to LoadUsageTask.
                Ref.ObjectRef requestHolder = new Ref.ObjectRef();
                requestHolder.element = range != null ? (Long) range.first : null;
                Ref.ObjectRef requestHolder2 = new Ref.ObjectRef();
                requestHolder2.element = range != null ? (Long) range.second : null;
                Long start = (Long) requestHolder.element;
                // A null pair or a null bound leaves the screen and the fragment untouched.
                if (start != null && requestHolder2.element != null) {
                    Calendar calendar = Calendar.getInstance();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The picker gives each picked day as its UTC midnight; read as the same wall
                    // time here, it falls on that day also west of UTC.
                    calendar.setTimeInMillis(start - TimeZone.getDefault().getOffset(start));
                    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing
                    // them gives the first instant of the start day.
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    requestHolder.element = Long.valueOf(calendar.getTimeInMillis());
                    calendar.setTimeInMillis((Long) requestHolder2.element - TimeZone.getDefault().getOffset((Long) requestHolder2.element));
                    // Setting 23:59:59.999 makes the window include the whole end day.
                    calendar.set(11, 23);
                    calendar.set(12, 59);
                    calendar.set(13, 59);
                    calendar.set(14, 999);
                    requestHolder2.element = Long.valueOf(calendar.getTimeInMillis());
                    // Example: if the end is today and the time is now 15:30, the end of day lies
                    // ahead of now, so the end drops to now and no future bound is stored or
                    // loaded.
                    if (((Number) requestHolder2.element).longValue() > currentTimeMillis) {
                        requestHolder2.element = Long.valueOf(currentTimeMillis);
                    }
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(currentTimeMillis);
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTimeInMillis(((Number) requestHolder.element).longValue());
                    Calendar calendar4 = Calendar.getInstance();
                    calendar4.setTimeInMillis(((Number) requestHolder2.element).longValue());
                    // Fields 1 and 6 are YEAR and DAY_OF_YEAR. This is true only when both bounds
                    // fall on the current day, as when today alone is picked.
                    boolean isToday = calendar3.get(1) == calendar2.get(1) && calendar3.get(6) == calendar2.get(6) && calendar4.get(1) == calendar2.get(1) && calendar4.get(6) == calendar2.get(6);
                    UsageMonitorFragment usageMonitorFragment = (UsageMonitorFragment) this.target;
                    DataUsageBinding binding = usageMonitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Same-day ranges use a string resource; other ranges show both bounds as "MMM
                    // dd" in the default locale, joined by " - ".
                    String string = isToday ? usageMonitorFragment.getString(2131952712) : new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(((Number) requestHolder.element).longValue())) + " - " + new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(((Number) requestHolder2.element).longValue()));
                    binding.tvDateRange.setText(string);
                    // Kept on the fragment and equal to the values handed to LoadUsageTask.
                    usageMonitorFragment.startTime = ((Number) requestHolder.element).longValue();
                    usageMonitorFragment.endTime = ((Number) requestHolder2.element).longValue();
                    Context context = (Context) this.context;
                    LoadUsageTask loadUsageTask = new LoadUsageTask(context, requestHolder, requestHolder2, null);
                    BuildersKt.launch(usageMonitorFragment.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadUsageTask);
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
