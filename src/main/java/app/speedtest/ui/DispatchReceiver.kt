/*
 * Delivers each broadcast to one owner chosen by an integer code: the stored target is cast to the
 * type that code expects. Codes 0 and 2 copy stored monitor flags into switches, 1 reloads
 * results, and 4 handles connectivity changes, while every other code finishes MainActivityTQC. An
 * owner of the wrong type throws ClassCastException.
 */
package app.speedtest.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.util.AppUtils
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.activity.MainActivityTQC
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import config.AppConfig
import prefs.AppSettings
import pub.devrel.easypermissions.EasyPermissions

/** Receiver shared by several owners; [eventType] selects how [target] handles the broadcast. */
class DispatchReceiver(
    val target: Any,
    val eventType: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Code 3 has no branch here and, like any unlisted code, falls to else.
        when (eventType) {
            0 -> {
                target as UsageMonitorFragment
                target.binding.swDataMonitor.setChecked(
                    AppSettings.settings.getBoolean("TAG_SETTING_DATA_MONITOR", false)
                )
            }
            1 -> if ("ACTION_RELOAD_DATA" == intent?.action) {
                target as SpeedTestFragment2
                val adapter = target.adapterHolder.value;
                if (!adapter.enabled) {
                    adapter.count = 0
                }
                target.showLoadingAndLoad()
            }
            2 -> {
                target as SpeedTestFragment
                target.binding.switchMonitor.setChecked(
                    AppSettings.settings.getBoolean("TAG_SETTING_MONITOR", false)
                )
            }
            4 -> {
                context!!
                intent!!
                if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    val isConnected = activeNetwork?.isConnected == true
                    if (AppUtils.isOpenWifiConnected(context)) {
                        // On open Wi-Fi the app instance is asked to connect the VPN, even when
                        // isConnected is false.
                        SpeedTestAppTQC.instance.autoConnectVpn()
                    }
                    if (isConnected) {
                        val service = target as NetworkSpeedService
                        // The test needs both permissions or a mobile data connection, and is
                        // skipped while MainActivityTQC is active.
                        if ((EasyPermissions.hasPermissions(
                                service, "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_WIFI_STATE"
                            ) || NetworkSpeedService.isMobileDataConnected(context))
                            && !MainActivityTQC.active
                        ) {
                            // Only re-run the test once the configured interval has passed
                            if (Math.abs(
                                    AppSettings.settings.getLong("KEY_TIME_RELOAD_TEST_MIN", -1L) - System.currentTimeMillis()
                                ) >= AppConfig.timeMinReTest
                            ) {
                                // With the default -1 stored, the distance to now is about the
                                // current time in milliseconds, so the first change runs the test.
                                service.runAutoTestIfNeeded()
                            }
                        }
                    }
                }
            }
            else -> (target as MainActivityTQC).finish()
        }
    }
}
