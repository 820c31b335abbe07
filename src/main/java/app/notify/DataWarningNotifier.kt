package app.notify

import J.K_2
import J.q_2
import J.v_2
import Q1.o_2
import ads.AdManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.internal.ads.Cr
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.activity.SplashActivityTQC
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import prefs.AppSettings

/**
 * Same flow as the data-limit notice, but nothing is stopped. Its action opens SplashActivityTQC
 * with ACTION_INCREASE_DATA.
 */
class DataWarningNotifier(private val service: NetworkSpeedService) {
    fun show() {
        val context: SpeedTestAppTQC = AdManager.getInstance()

        if (Build.VERSION.SDK_INT >= 26) {
            o_2.p()
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                Cr.c()
            )
        }

        val builder = v_2(context, "data_warning_channel")
        builder.p.icon = (context.notificationIcon)
        builder.e = v_2.b(context.getString(R.string.text_data_warning))
        builder.f = v_2.b(
            context.getString(
                R.string.text_data_warning_des,
                "${AppSettings.settings.getLong("TAG_DATA_WARNING", 2L)} GB"
            )
        )
        builder.i = 0
        builder.c()

        val increaseNotify = context.getString(R.string.text_btn_increase_notify)

        val intent = Intent(context, SplashActivityTQC::class.java)
        intent.setAction("ACTION_INCREASE_DATA")

        // This shares request code 1423 with the limit notice's service intent. Activity and
        // service PendingIntents are kept apart, so they do not collide.
        val action = q_2(
            0,
            increaseNotify,
            PendingIntent.getActivity(context, 1423, intent, PendingIntent.FLAG_IMMUTABLE)
        )
        builder.b.add(action)

        // Id 157, distinct from the limit notice's 158.
        K_2(context).b(157, builder.a())

        // Reset in memory and in preferences. commit() writes synchronously.
        service.mobileDataSaveWarning = 0L
        AppSettings.editor.putLong("TAG_MOBILE_DATA_SAVE_WARNING", 0L).commit()
    }
}
