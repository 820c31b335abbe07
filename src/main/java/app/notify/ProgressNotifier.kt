/*
 * Posts an indeterminate progress notification with the given title under id 1457 through the
 * service's notification manager, then suspends for 500 ms. Repeated calls replace the same
 * notification rather than adding new ones.
 */
package app.notify

import android.app.Notification
import android.os.Build
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import kotlinx.coroutines.delay

class ProgressNotifier(private val service: NetworkSpeedService, private val title: String) {
    suspend fun show() {

        var builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            // API 26 and above need the "speed_up" channel id.
            builder = Notification.Builder(service, "speed_up").setContentTitle(title)
        } else {
            builder = Notification.Builder(service).setContentTitle(title)
        }
        builder = builder.setCategory("loading")
        builder = builder.setSmallIcon(NetworkSpeedService.getSpeedIconRes(-1L))
        builder = builder.setContentText(null)
        builder = builder.setContentIntent(null)
        // With indeterminate set to true, the max of 100 and progress of 50 are not shown as a bar
        // position.
        builder = builder.setProgress(100, 50, true)

        builder = builder.setColor(service.resources.getColor(R.color.background_ic_launcher))

        service.notificationManager
            .notify(1457, builder.build())
        delay(500)
    }
}
