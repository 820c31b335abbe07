/*
 * A zero-argument function object that, depending on index, either builds the monitoring
 * notification for NetworkSpeedService or returns the system NotificationManager. It extends
 * Lambda and implements () -> Any?, so callers receive an untyped result and must cast it for the
 * index they passed. Index 0 yields a Notification, and any other index yields the manager.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.activity.SplashActivityTQC
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import kotlin.jvm.internal.Lambda

class NotificationProvider(
    @JvmField val service: NetworkSpeedService,
    @JvmField val index: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val context: NetworkSpeedService = service
                val intent = Intent(context, SplashActivityTQC::class.java)
                intent.setAction("ACTION_OPEN_FROM_NOTIFY")

                // Request code 0 with FLAG_IMMUTABLE. A tap opens the splash activity with
                // ACTION_OPEN_FROM_NOTIFY.
                val pendingIntent =
                    PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                // On API 26 and above, the "active_app" channel must exist before this
                // notification is posted, and nothing here creates it.
                if (Build.VERSION.SDK_INT >= 26) {
                    return Notification.Builder(context, "active_app")
                        .setContentTitle(context.getString(R.string.string_speed_test))
                        .setContentText("Monitoring network speed...")
                        .setSmallIcon(NetworkSpeedService.getSpeedIconRes(-1L))
                        .setContentIntent(pendingIntent)
                        .build()
                } else {

                    // Before API 26 the builder takes no channel id, and the content is the same.
                    return Notification.Builder(context)
                        .setContentTitle(context.getString(R.string.string_speed_test))
                        .setContentText("Monitoring network speed...")
                        .setSmallIcon(NetworkSpeedService.getSpeedIconRes(-1L))
                        .setContentIntent(pendingIntent)
                        .build()
                }
            }

            else ->
                return service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }
}
