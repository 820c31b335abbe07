/*
 * Loops forever, pinging once every 10 seconds, and stores the round-trip time in milliseconds on
 * service.lastUpdateTime, or -1 when no time could be read. The loop ends when the coroutine's Job
 * is no longer active. With no Job in the context it never ends on its own.
 */
package app.notify

import com.zalravex.solution.speed.test.service.NetworkSpeedService
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PingMonitor(private val service: NetworkSpeedService) {

    suspend fun monitor() {
        do {
            val job = coroutineContext[Job]
            if (job == null || job.isActive) {
                var lastDelay = -1L

                try {
                    // Runs the system ping binary for a single packet and reads its standard
                    // output line by line.
                    val p = Runtime.getRuntime().exec("/system/bin/ping -c 1 8.8.8.8")
                    val input = p.inputStream
                    val bufferedReader = BufferedReader(InputStreamReader(input))
                    var s: String?
                    var avg = -1F
                    // Keep the round-trip time of the last "time=<ms> ms" line
                    while (true) {
                        s = bufferedReader.readLine()
                        if (s == null) break
                        if (s.contains("time=")) {
                            // For a line ending in "ttl=117 time=12.4 ms", 5 characters past
                            // "time=" leaves "12.4 ms", and the split gives "12.4". toLong() then
                            // stores 12.
                            val avgIndex = s.indexOf("time=") + 5
                            s = s.substring(avgIndex)
                            s = s.split(" ")[0]
                            avg = s.toFloat()
                        }
                    }
                    bufferedReader.close()
                    p.destroy()
                    lastDelay = avg.toLong()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                service.lastUpdateTime = lastDelay
                // delay is cancellable, so cancelling the Job also ends the loop here.
                delay(10_000)
            } else {
                break
            }
        } while (true)
    }
}
