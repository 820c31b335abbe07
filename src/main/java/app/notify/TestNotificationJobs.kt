package app.notify

import com.zalravex.solution.speed.test.service.NetworkSpeedService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The background test's progress notice (id 1457, ProgressNotifier): shown when a test starts,
 * taken down when it finishes or fails.
 */
class StartNotificationJob(val service: NetworkSpeedService, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ProgressNotifier(service, service.getString(2131952148)).show()
    }
}

open class FinishNotificationJob(val service: NetworkSpeedService, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        service.notificationManager.cancel(1457)
    }
}

class ErrorNotificationJob(service: NetworkSpeedService, completion: Continuation<Any?>?) : FinishNotificationJob(service, completion)
