/*
 * Ticks VpnUsageManager.remainingTime down by 1000 ms each second while Connected, saving every
 * value to prefs and updating its label on Main. When time runs out or the state leaves Connected,
 * or at once if either held on entry, it sets Disconnected, calls update and refreshState, then
 * cancels and clears connectJob.
 */
package app.traffic

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun VpnUsageManager.runRemainingTimeCountdown() {
    if (remainingTime > 0 && state == ConnectionState.Connected) {
        delay(1000L)
        while (true) {
            remainingTime -= 1000L
            prefs.edit().putLong("remaining_time", remainingTime).apply()
            withContext(Dispatchers.Main) {
                updateRemainingTimeLabel()
            }
            if (remainingTime <= 0 || state != ConnectionState.Connected) break
            delay(1000L)
        }
    }

    state = ConnectionState.Disconnected
    update()
    refreshState()

    connectJob?.cancel()
    connectJob = null
}

// The connect-time job VpnUsageManager.refreshState launches while Connected
class RemainingTimeCountdown(
    private val manager: VpnUsageManager, completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.runRemainingTimeCountdown()
}
