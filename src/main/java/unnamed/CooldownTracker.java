package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;


/**
 * Reads cooldown state from the private SpeedTestPrefs file (mode 0); nothing here writes
 * last_used_time or test_count.
 */
public final class CooldownTracker {

    public final SharedPreferences prefs;

    public CooldownTracker(SpeedTestAppTQC context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("SpeedTestPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    // Allowed while at most one test was run, or once the four-hour cooldown has passed
    public final boolean canRunTest() {
        SharedPreferences sharedPreferences = this.prefs;
        long lastUsedTime = sharedPreferences.getLong("last_used_time", 0L);
        int testCount = sharedPreferences.getInt("test_count", 0);
        // elapsedRealtime counts from boot, so the stored last_used_time must come from the same
        // clock to compare.
        long currentTime = SystemClock.elapsedRealtime();
        // A stored value ahead of the clock was written before a reboot; count from boot instead.
        if (lastUsedTime > currentTime) lastUsedTime = 0L;
        return testCount <= 1 || currentTime - lastUsedTime >= 14400000L;
    }

    /**
     * Ignores test_count, so it can be nonzero while canRunTest returns true. Example: diff
     * 3,600,000 ms leaves 10,800,000 ms, three hours.
     */
    public final long remainingCooldown() {
        SharedPreferences sharedPreferences = this.prefs;
        long lastUsedTime = sharedPreferences.getLong("last_used_time", 0L);
        long currentTime = SystemClock.elapsedRealtime();
        if (lastUsedTime > currentTime) lastUsedTime = 0L;
        long diff = currentTime - lastUsedTime;
        return diff < 14400000L ? 14400000 - diff : 0L;
    }
}
