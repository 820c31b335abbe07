/*
 * Checks the per-app traffic query and the usage chart's slicing against one fixed traffic record,
 * built before each test for a single uid. All time bounds come from at, so every range falls
 * within one fixed month and year in the default time zone.
 */
package app.traffic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import host.AppHostRunner;
import host.DeviceTraffic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the usage tab measures: one app's traffic by network and state, and the chart's device-wide slices. */
@RunWith(AppHostRunner.class)
@Config(shadows = {DeviceTraffic.class, DeviceTraffic.Stats.class})
public class TrafficStats2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void traffic() {
        DeviceTraffic.install();
        // wifi 4 foreground + 1 background, mobile 2 + 3
        DeviceTraffic.give(10101, 4, 1, 2, 3);
    }

    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds the current time would leave behind, so two
        // calls with the same arguments give equal stamps and the list comparisons can match.
        c.clear();
        c.set(2024, Calendar.JUNE, day, hour, minute);
        return c.getTimeInMillis();
    }

    private static List<Long> starts(List<Pair<Long, UsageBytes>> slices) {
        List<Long> out = new ArrayList<>();
        for (Pair<Long, UsageBytes> s : slices) {
            // Every slice in these ranges must carry UsageBytes(5, 5); once that holds, only the
            // start times are left to compare.
            assertEquals(new UsageBytes(5, 5), s.getSecond());
            out.add(s.getFirst());
        }
        return out;
    }

    @Test
    public void anAppsTrafficSplitsIntoForegroundBackgroundAndTotalPerNetwork() {
        // The expected order is wifi foreground, background and total, then the same for mobile: 4
        // + 1 = 5 and 2 + 3 = 5 from the bytes given in traffic().
        assertEquals(new DataUsage(4, 1, 5, 2, 3, 5), TrafficStats2.INSTANCE.queryUidUsage(context, 10101, at(10, 0, 0), at(10, 12, 0)));
    }

    @Test
    public void oneDayIsSlicedByTheHourFromItsStartLongerRangesByTheDayFromMidnight() {
        // 10:30 to 12:15 lies within one day, so slices start at the range start and step by an
        // hour: 10:30, then 11:30, which is only partly inside the range.
        assertEquals(List.of(at(10, 10, 30), at(10, 11, 30)),
                starts(TrafficStats2.INSTANCE.getHourlyUsage(context, at(10, 10, 30), at(10, 12, 15))));
        // 15:00 on the 3rd to 09:00 on the 5th is longer than a day, so slices start at each
        // midnight from the first day, partial first and last days included.
        assertEquals(List.of(at(3, 0, 0), at(4, 0, 0), at(5, 0, 0)),
                starts(TrafficStats2.INSTANCE.getHourlyUsage(context, at(3, 15, 0), at(5, 9, 0))));
    }
}
