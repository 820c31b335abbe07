package tasks

import android.app.Notification
import android.net.TrafficStats
import android.os.Build
import app.notify.DataLimitNotifier
import app.notify.DataWarningNotifier
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import format.SpeedFormatter
import prefs.AppSettings

/**
 * The monitor service's one-second tick (kind 6). It takes the bytes moved since the last tick
 * from TrafficStats, counts mobile bytes against the data warning and limit, shows the speed in
 * the monitoring notification and posts itself again.
 */
class RefreshRunnable(@JvmField val service: NetworkSpeedService, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val service = service
        val rxBytes = TrafficStats.getTotalRxBytes()
        val txBytes = TrafficStats.getTotalTxBytes()
        // Bytes received and sent since the previous tick, one second ago
        val download = (rxBytes - service.initialRxBytes).coerceAtLeast(0L)
        val upload = (txBytes - service.initialTxBytes).coerceAtLeast(0L)
        service.initialRxBytes = rxBytes
        service.initialTxBytes = txBytes

        if (NetworkSpeedService.isMobileDataConnected(service)) {
            service.mobileDownload += download
            service.mobileUpload += upload
            // Both counters run until their notice is shown, which sets them back to 0
            service.mobileDataSaveWarning += download + upload
            service.mobileDataSaveLimit += download + upload
            AppSettings.editor
                .putFloat("TAG_MOBILE_DATA_DOWNLOAD", service.mobileDownload)
                .putFloat("TAG_MOBILE_DATA_UPLOAD", service.mobileUpload)
                .putLong("TAG_MOBILE_DATA_SAVE_WARNING", service.mobileDataSaveWarning)
                .putLong("TAG_MOBILE_DATA_SAVE_LIMIT", service.mobileDataSaveLimit)
                .apply()
            val settings = AppSettings.settings
            // The warning and limit are set in whole GB (2^30 bytes)
            if (settings.getBoolean("IS_ENABLE_DATA_WARNING", true) &&
                service.mobileDataSaveWarning >= settings.getLong("TAG_DATA_WARNING", 2L) * 1073741824L
            ) {
                DataWarningNotifier(service).show()
            }
            if (settings.getBoolean("IS_ENABLE_DATA_LIMIT", false) &&
                service.mobileDataSaveLimit >= settings.getLong("TAG_DATA_LIMIT", 2L) * 1073741824L
            ) {
                DataLimitNotifier(service).show()
            }
        }

        // The monitoring notification shows the last second's speeds and the last ping
        if (NetworkSpeedService.foregroundStarted) {
            val unit = NetworkSpeedService.speedUnitSetting
            var text = "↓ " + SpeedFormatter.formatSpeed(download * 8f, unit) + " " + NetworkSpeedService.speedUnit +
                    "   ↑ " + SpeedFormatter.formatSpeed(upload * 8f, unit) + " " + NetworkSpeedService.speedUnit
            if (service.lastUpdateTime >= 0) {
                text += "   Ping: " + service.lastUpdateTime + " ms"
            }
            val builder = if (Build.VERSION.SDK_INT >= 26) {
                Notification.Builder(service, "active_app")
            } else {
                @Suppress("DEPRECATION")
                Notification.Builder(service)
            }
            val notification = builder
                .setContentTitle(service.getString(R.string.string_speed_test))
                .setContentText(text)
                .setSmallIcon(NetworkSpeedService.getSpeedIconRes(download * 8 / 1_000_000))
                .setContentIntent((service.foregroundNotificationLazy.value as Notification).contentIntent)
                .setOnlyAlertOnce(true)
                .build()
            service.notificationManager.notify(NetworkSpeedService.NOTIFICATION_ID, notification)
        }
        service.handler.postDelayed(this, service.updateIntervalMs)
    }
}
