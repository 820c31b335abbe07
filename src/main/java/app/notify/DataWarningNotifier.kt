/*
 * Posts a notification that the data warning threshold has been reached, then clears the saved
 * warning counter. Its one button opens SplashActivityTQC with ACTION_INCREASE_DATA. The flow
 * matches DataLimitNotifier but uses its own channel and notification id, and it does not touch
 * the VPN or the service handler. The counter is zeroed both on the service field and in
 * AppSettings.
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
import com.zalravex.solution.speed.test.activity.SplashActivityTQC
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import prefs.AppSettings

class DataWarningNotifier(private val service: NetworkSpeedService) {
    fun show() {
        val context: SpeedTestAppTQC = SpeedTestAppTQC.instance

        // The channel is created only on API 26 and above. Creating it again with the same id is
        // harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel("data_warning_channel", context.getString(R.string.text_data_warning), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val builder = NotificationCompat.Builder(context, "data_warning_channel")
        builder.setSmallIcon(context.notificationIcon)
        builder.setContentTitle(context.getString(R.string.text_data_warning))
        // Shows TAG_DATA_WARNING, default 2, as text such as "2 GB".
        builder.setContentText(
            context.getString(
                R.string.text_data_warning_des,
                "${AppSettings.settings.getLong("TAG_DATA_WARNING", 2L)} GB"
            )
        )
        builder.setPriority(0)
        builder.setAutoCancel(true)

        val increaseNotify = context.getString(R.string.text_btn_increase_notify)

        // The button opens an activity, not the service. A getActivity PendingIntent is distinct
        // from the getService one in DataLimitNotifier even though both use request code 1423.
        val intent = Intent(context, SplashActivityTQC::class.java)
        intent.setAction("ACTION_INCREASE_DATA")

        val action = NotificationCompat.Action(
            0,
            increaseNotify,
            PendingIntent.getActivity(context, 1423, intent, PendingIntent.FLAG_IMMUTABLE)
        )
        builder.addAction(action)

        // Id 157 lets a later warning replace this one, apart from the limit notification.
        NotificationManagerCompat.from(context).notify(157, builder.build())

        service.mobileDataSaveWarning = 0L
        // commit() writes synchronously, so the zeroed value is stored before show returns.
        AppSettings.editor.putLong("TAG_MOBILE_DATA_SAVE_WARNING", 0L).commit()
    }
}
