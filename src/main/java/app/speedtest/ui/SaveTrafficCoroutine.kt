package app.speedtest.ui

import android.content.Context
import app.traffic.TrafficStats2
import kotlin.jvm.internal.Ref

// Reloads traffic for the range held in the captured start and end values
suspend fun saveTraffic(
    startTime: Ref.ObjectRef<Any>, endTime: Ref.ObjectRef<Any>, context: Context
) {
    val startTimeMs = (startTime.element as Number).toLong()
    val endTimeMs = (endTime.element as Number).toLong()
    TrafficStats2.refreshAppList(context, startTimeMs, endTimeMs)
}
