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
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import de.blinkt.openvpn.core.OpenVPNService
import prefs.AppSettings
import tasks.ServiceTask
import vpn.VpnLog

/**
 * Posts the data-limit notification, drops an active VPN connection and clears the saved
 * mobile-data counter.
 */
class DataLimitNotifier(private val service: NetworkSpeedService) {
    fun show() {
        val context: SpeedTestAppTQC = AdManager.getInstance()
        // Channels exist only from API 26. Creating a channel that already exists only updates it.
        if (Build.VERSION.SDK_INT >= 26) {
            o_2.p()
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                Cr.v()
            )
        }

        val disconnect = Intent(context, NetworkSpeedService::class.java)
        disconnect.setAction("ACTION_STOP_LIMIT_DATA")

        val builder = v_2(context, "data_limit_channel")
        builder.p.icon = (context.notificationIcon)
        builder.e = v_2.b(context.getString(R.string.text_data_limit))
        builder.f = v_2.b(
            context.getString(
                R.string.text_data_limit_des,
                "${AppSettings.settings.getLong("TAG_DATA_LIMIT", 2L)} GB"
            )
        )
        builder.i = 0
        builder.c()
        // Dismissing the notification sends the same stop action as the button. Both use the same
        // intent and request code 1423, so they resolve to one PendingIntent.
        builder.p.deleteIntent = PendingIntent.getService(
            context,
            1423,
            disconnect,
            PendingIntent.FLAG_IMMUTABLE
        )

        builder.b.add(
            q_2(
                0, context.getString(R.string.text_stop_data_limit),
                PendingIntent.getService(
                    context,
                    1423,
                    disconnect,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        )

        // Id 158 differs from the warning's 157, so both notifications can be shown at once.
        K_2(context).b(158, builder.a())

        // The data limit is reached: drop an active VPN connection
        if (VpnLog.isVpnActive()) {
            val stopVpn = Intent(this.service, OpenVPNService::class.java)
            stopVpn.setAction("de.blinkt.openvpn.DISCONNECT_VPN")
            this.service.startService(stopVpn)
        }

        this.service.handler.postDelayed(ServiceTask(1), 500)

        // Reset in memory and in preferences. commit() writes synchronously.
        this.service.mobileDataSaveLimit = 0L
        AppSettings.editor.putLong("TAG_MOBILE_DATA_SAVE_LIMIT", 0L).commit()
    }
}
