/*
 * Runs the reset window by cutting resetCountdown by the measured SystemClock.elapsedRealtime gap
 * each tick, so a late delay still removes the real time passed; every value is saved to prefs and
 * shown on Main. At zero, or at once if it starts at zero, it tops up remainingTime, zeroes used
 * data, restarts the window at 14_400_000 ms, calls refreshState and cancels disconnectJob.
 */
package app.traffic

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun VpnUsageManager.runResetCountdown() {
    var resetStart = SystemClock.elapsedRealtime()
    if (resetCountdown > 0) {
        delay(1000L)
        while (true) {
            // Subtract only the time passed since the previous tick
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - resetStart
            resetStart = now
            resetCountdown = (resetCountdown - elapsed).coerceAtLeast(0)
            prefs.edit().putLong("reset_countdown", resetCountdown).apply()
            withContext(Dispatchers.Main) {
                updateResetCountdownLabel()
            }
            if (resetCountdown <= 0) break
            delay(1000L)
        }
    }

    // This only raises the value: a stored 2_000_000 stays as it is, while 500_000 becomes
    // 1_800_000.
    if (remainingTime < 1_800_000L) {
        remainingTime = 1_800_000L
        prefs.edit().putLong("remaining_time", remainingTime).apply()
    }
    setUsedData(0L)
    resetCountdown = 14_400_000L
    prefs.edit().putLong("reset_countdown", resetCountdown).apply()
    refreshState()

    disconnectJob?.cancel()
    disconnectJob = null
}

// The reset-window job VpnUsageManager.refreshState launches once the quota is spent
class ResetTimerCountdown(
    private val manager: VpnUsageManager, completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.runResetCountdown()
}
