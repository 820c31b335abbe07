/*
 * Posts a notification saying the mobile data limit has been reached, then ends an active OpenVPN
 * connection, schedules a ServiceTask on the service's handler and clears the saved data-limit
 * counter. The notification shows the limit read from AppSettings in GB. Dismissing the
 * notification and pressing its stop button both send the same ACTION_STOP_LIMIT_DATA intent to
 * NetworkSpeedService. After each call the counter is 0 both on the service field and in
 * preferences.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import prefs.AppSettings
import tasks.ServiceTask

class DataLimitNotifier(private val service: NetworkSpeedService) {
    fun show() {
        val context: SpeedTestAppTQC = SpeedTestAppTQC.instance
        // Notification channels exist only from API 26. Calling this again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel("data_limit_channel", context.getString(R.string.text_data_limit), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        // An explicit intent aimed at NetworkSpeedService, told apart from other starts of the
        // service by its action string.
        val disconnect = Intent(context, NetworkSpeedService::class.java)
        disconnect.setAction("ACTION_STOP_LIMIT_DATA")

        val builder = NotificationCompat.Builder(context, "data_limit_channel")
        builder.setSmallIcon(context.notificationIcon)
        builder.setContentTitle(context.getString(R.string.text_data_limit))
        // The limit comes from TAG_DATA_LIMIT, with 2 as the default, so text_data_limit_des
        // receives a string such as "2 GB".
        builder.setContentText(
            context.getString(
                R.string.text_data_limit_des,
                "${AppSettings.settings.getLong("TAG_DATA_LIMIT", 2L)} GB"
            )
        )
        // Priority 0 is the default priority, which older APIs use in place of the channel
        // importance.
        builder.setPriority(0)
        builder.setAutoCancel(true)
        // Swiping the notification away starts the service with the stop intent, just like the
        // action button. Both PendingIntents use request code 1423 and an equal intent, so they
        // resolve to the same PendingIntent.
        builder.setDeleteIntent(PendingIntent.getService(
            context,
            1423,
            disconnect,
            PendingIntent.FLAG_IMMUTABLE
        ))

        builder.addAction(
            NotificationCompat.Action(
                0, context.getString(R.string.text_stop_data_limit),
                PendingIntent.getService(
                    context,
                    1423,
                    disconnect,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        )

        // Id 158 is separate from the warning's 157, so a second limit notification replaces the
        // first instead of stacking.
        NotificationManagerCompat.from(context).notify(158, builder.build())

        // The data limit is reached: drop an active VPN connection
        if (VpnStatus.isVPNActive()) {
            // The disconnect is requested by starting OpenVPNService with its disconnect action.
            val stopVpn = Intent(this.service, OpenVPNService::class.java)
            stopVpn.setAction("de.blinkt.openvpn.DISCONNECT_VPN")
            this.service.startService(stopVpn)
        }

        // ServiceTask(1) runs on the service's handler 500 ms after the notification is posted.
        this.service.handler.postDelayed(ServiceTask(1), 500)

        this.service.mobileDataSaveLimit = 0L
        // commit() writes the reset synchronously before show returns.
        AppSettings.editor.putLong("TAG_MOBILE_DATA_SAVE_LIMIT", 0L).commit()
    }
}
