package app.speedtest.ui

import android.content.Context
import app.traffic.TrafficStats2
import java.util.Calendar

// Reloads traffic for the selected range, or from midnight until now when no range is set
suspend fun resetTraffic(
    owner: UsageMonitorFragment, context: Context
) {
    if (owner.endTime == -1L && owner.startTime == -1L) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        TrafficStats2.refreshAppList(context, calendar.timeInMillis, System.currentTimeMillis())
    } else {
        TrafficStats2.refreshAppList(context, owner.startTime, owner.endTime)
    }
}
