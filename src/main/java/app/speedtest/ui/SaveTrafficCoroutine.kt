package app.speedtest.ui

import android.content.Context
import app.traffic.TrafficStats2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Reloads traffic for the range held in the captured start and end values
suspend fun saveTraffic(
    startTime: Ref.ObjectRef<Any>, endTime: Ref.ObjectRef<Any>, context: Context
) {
    val startTimeMs = (startTime.element as Number).toLong()
    val endTimeMs = (endTime.element as Number).toLong()
    TrafficStats2.refreshAppList(context, startTimeMs, endTimeMs)
}

// The job DateRangeCallback launches on ioScope once a range is picked
class LoadUsageTask(
    private val context: Context, private val startTime: Ref.ObjectRef<Any>,
    private val endTime: Ref.ObjectRef<Any>, completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveTraffic(startTime, endTime, context)
}
