/*
 * Stands in for per-app network statistics. install clears the table and publishes a netstats
 * binder, installApp lists a package with a launcher entry, and give sets a uid's four byte
 * counts. NetworkStatsManager queries are answered from that table as one bucket of received
 * bytes, which the Stats shadow hands out once. Totals keeps device-wide received byte counts as
 * longs.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.TrafficStats;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's per-app traffic as NetworkStatsManager reports it (Robolectric has no shadow of it and publishes no
 * netstats service): {@link #install} publishes the service, {@link #give} gives an app's uid its bytes.
 * Use with {@code @Config(shadows = {DeviceTraffic.class, DeviceTraffic.Stats.class})}; the launcher's -Dtraffic uses it too.
 */
@Implements(NetworkStatsManager.class)
public class DeviceTraffic {
    // uid -> wifi foreground, wifi background, mobile foreground, mobile background
    static final Map<Integer, long[]> apps = new HashMap<>();

    public static void install() {
        // Clearing drops traffic given before this install.
        apps.clear();
        // A stub binder under the name netstats, so a NetworkStatsManager can be obtained; the two
        // queries below are answered here, not by the binder.
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, new INetworkStatsService.Default());
    }

    /** Installs an app with a launcher entry under that uid, as the package manager lists it. */
    public static void installApp(String packageName, String label, int uid, boolean system) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.uid = uid;
        // FLAG_SYSTEM marks the package as a system app; 0 leaves it a user app.
        info.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info;
        launcher.nonLocalizedLabel = label;
        // Registers the entry for the MAIN/LAUNCHER intent, so a query for launchable apps lists
        // the package with its label.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    public static void give(int uid, long wifiFg, long wifiBg, long mobileFg, long mobileBg) {
        // Replaces any counts given earlier for that uid.
        apps.put(uid, new long[] {wifiFg, wifiBg, mobileFg, mobileBg});
    }

    /**
     * Sums the counts of each app whose uid matches, or of all apps when uid is -1.
     */
    private static long bytes(int type, int uid, int state) {
        long sum = 0;
        for (Map.Entry<Integer, long[]> e : apps.entrySet()) {
            if (uid == -1 || e.getKey() == uid) {
                // Any type other than Wi-Fi reads the mobile pair.
                int i = type == ConnectivityManager.TYPE_WIFI ? 0 : 2;
                // Foreground takes the foreground count alone, and every other state adds
                // background too. With counts 100, 20, 5, 1, Wi-Fi foreground gives 100, Wi-Fi for
                // all states 120, and mobile for all states 6.
                sum += e.getValue()[i] + (state == NetworkStats.Bucket.STATE_FOREGROUND ? 0 : e.getValue()[i + 1]);
            }
        }
        return sum;
    }

    /**
     * Sets only received bytes and the time span; sent bytes and state keep their defaults.
     */
    private static NetworkStats.Bucket bucket(long rx, long start, long end) {
        NetworkStats.Bucket b = new NetworkStats.Bucket();
        ReflectionHelpers.setField(b, "mRxBytes", rx);
        ReflectionHelpers.setField(b, "mBeginTimeStamp", start);
        ReflectionHelpers.setField(b, "mEndTimeStamp", end);
        return b;
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForDevice(int type, String subscriberId, long start, long end) {
        // uid -1 with STATE_ALL gives the sum of every app's foreground and background bytes on
        // that network type.
        return bucket(bytes(type, -1, NetworkStats.Bucket.STATE_ALL), start, end);
    }

    @Implementation
    protected NetworkStats queryDetailsForUidTagState(int type, String subscriberId, long start, long end, int uid, int tag, int state) {
        // Created without a constructor. Its Stats shadow gets the single bucket; tag and
        // subscriber id play no part.
        NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
        Stats shadow = Shadow.extract(stats);
        shadow.buckets.add(bucket(bytes(type, uid, state), start, end));
        return stats;
    }

    /** The device's byte totals since boot as TrafficStats counts them (longs: Robolectric's own keep ints). */
    @Implements(TrafficStats.class)
    public static class Totals extends ShadowTrafficStats {
        static long totalRx;
        static long mobileRx;

        /** That many more bytes received over mobile data. */
        public static void receive(long bytes) {
            // Both counts grow together, so bytes received over mobile data also count toward the
            // device total.
            totalRx += bytes;
            mobileRx += bytes;
        }

        @Implementation
        protected static long getTotalRxBytes() {
            return totalRx;
        }

        @Implementation
        protected static long getMobileRxBytes() {
            return mobileRx;
        }
    }

    /** The buckets a query answered, read one at a time. */
    @Implements(NetworkStats.class)
    public static class Stats {
        /**
         * Filled with one bucket by queryDetailsForUidTagState.
         */
        final Deque<NetworkStats.Bucket> buckets = new ArrayDeque<>();

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket out) {
            // Each bucket is handed out once; the call returns false when none is left.
            NetworkStats.Bucket b = buckets.poll();
            if (b == null) {
                return false;
            }
            // Copies field by field into the caller's bucket, since the query's data is returned
            // by filling the bucket passed in.
            for (String f : new String[] {"mRxBytes", "mTxBytes", "mBeginTimeStamp", "mEndTimeStamp", "mState"}) {
                ReflectionHelpers.setField(out, f, (Object) ReflectionHelpers.getField(b, f));
            }
            return true;
        }

        @Implementation
        protected void close() {
        }
    }
}
