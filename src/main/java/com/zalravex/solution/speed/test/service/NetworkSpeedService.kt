/*
 * Runs a foreground Android service that keeps a monitoring notification up while tracking network
 * traffic and mobile data use. onCreate loads saved mobile-data limits and totals, creates
 * notification channels on API 26 and above, records TrafficStats baselines, posts a refresh task
 * to a Handler, starts a ping monitor on the IO scope, and registers a listener and a connectivity
 * receiver. onStartCommand promotes the service to the foreground before handling the stop,
 * data-limit and auto-test actions. onDestroy reverses each of these registrations and cancels the
 * shared Job, which ends the coroutines of both scopes. The companion object holds the start and
 * stop helpers, a launcher that allows one speed coroutine at a time, and icon and unit lookups.
 */
package com.zalravex.solution.speed.test.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_LOW
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.TrafficStats
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.speedtest.ui.DispatchReceiver
import app.speedtest.ui.SpeedTestCallbacks
import analytics.Analytics
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.activity.MainActivityTQC
import config.AppConfig
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import prefs.AppSettings
import speedservice.App
import app.notify.NotificationProvider
import app.notify.PingMonitor
import app.notify.ProgressNotifier
import app.speedtest.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import tasks.RefreshRunnable
import kotlin.math.abs

class NetworkSpeedService : Service() {
    /**
     * onBind returns this same object to every client that binds.
     */
    val binder = App()
    /**
     * Parent of both scopes below, so cancelling it in onDestroy cancels every coroutine launched
     * from either scope.
     */
    val serviceScope = Job()
    val defaultScope = CoroutineScope(Dispatchers.Main.plus(serviceScope))
    val ioScope = CoroutineScope(Dispatchers.IO.plus(serviceScope))
    /**
     * The initializer is built on first read of value and reused afterwards; readers cast the
     * result, so a value of another type would throw ClassCastException.
     */
    val notificationManagerLazy = lazy(NotificationProvider(this, 1))
    val foregroundNotificationLazy = lazy(NotificationProvider(this, 0))
    /**
     * The no-argument constructor binds to the looper of the thread that constructs the service,
     * so posted tasks run on that thread.
     */
    val handler = Handler()
    /**
     * Traffic totals captured in onCreate, kept as the baseline for later traffic readings.
     */
    var initialRxBytes = 0L
    var initialTxBytes = 0L
    var mobileDownload = 0f
    var mobileUpload = 0f
    /**
     * Checked by launchSpeedUpdate so that a new speed coroutine starts only after this one has
     * finished or been cancelled.
     */
    var speedJob: Job? = null
    var lastUpdateTime = -1L
    /**
     * Both values are loaded from settings in onCreate and default to 0 when nothing is saved.
     */
    var mobileDataSaveLimit: Long = 0L
    var mobileDataSaveWarning: Long = 0
    val notificationManager: NotificationManager get() = notificationManagerLazy.value as NotificationManager

    /**
     * Kept in ConsentManager.listeners from onCreate until onDestroy.
     */
    val speedTestListener = SpeedTestCallbacks(this, 1)

    /**
     * Delay in milliseconds before speedUpdateTask first runs after onCreate.
     */
    val updateIntervalMs = 1_000L

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts only while
     * the service exists.
     */
    val connectivityReceiver = DispatchReceiver(this, 4)

    val speedUpdateTask = RefreshRunnable(this, 6)

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Loaded before the channels and baselines, so the stored limits are in place before the
        // refresh task first runs.
        mobileDataSaveLimit = AppSettings.getLong(0L, "TAG_MOBILE_DATA_SAVE_LIMIT")
        mobileDataSaveWarning = AppSettings.getLong(0L, "TAG_MOBILE_DATA_SAVE_WARNING")

        mobileDownload = AppSettings.getPrefs().getFloat("TAG_MOBILE_DATA_DOWNLOAD", 0f)
        mobileUpload = AppSettings.getPrefs().getFloat("TAG_MOBILE_DATA_UPLOAD", 0f)
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            val name = getString(R.string.app_name)
            val descriptionText = getString(R.string.app_desc)
            val importance = 2  // IMPORTANCE_LOW
            val channel = NotificationChannel("active_app", name, importance).apply {
                description = descriptionText
            }
            notificationManager.createNotificationChannel(channel)

            val screenOnChannelId = "important_notification"
            val screenOnChannelName = getString(R.string.watting_in)
            val screenOnChannel = NotificationChannel(
                screenOnChannelId,
                screenOnChannelName,
                IMPORTANCE_LOW
            ).apply {
                description = descriptionText
            }
            notificationManager.createNotificationChannel(screenOnChannel)

            val screenOnChannelId1 = "go_to_app"
            val screenOnChannelName1 = getString(R.string.go_to_app)
            val screenOnChannel1 = NotificationChannel(
                screenOnChannelId1,
                screenOnChannelName1,
                IMPORTANCE_LOW
            ).apply {
                description = descriptionText
                // The pattern waits 1000 ms, vibrates for 500 ms, then pauses for 1000 ms.
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                vibrationPattern = longArrayOf(1000, 500, 1000)
            }
            notificationManager.createNotificationChannel(screenOnChannel1)
            val channelSpeed = "speed_up"
            // The same string resource is used as both the name and the description of this
            // channel.
            val nameSpeed = getString(2131951951)
            val importanceSpeed = IMPORTANCE_LOW
            val channelSpeedUp = NotificationChannel(channelSpeed, nameSpeed, importanceSpeed)
            channelSpeedUp.description = getString(2131951951)
            notificationManager.createNotificationChannel(channelSpeedUp)
        }
        // Totals since boot; TrafficStats returns UNSUPPORTED (-1) on devices that do not report
        // them.
        initialRxBytes = TrafficStats.getTotalRxBytes()
        initialTxBytes = TrafficStats.getTotalTxBytes()
        // The task first runs one interval (1000 ms) after creation.
        handler.postDelayed(speedUpdateTask, updateIntervalMs)
        val pingMonitor = PingMonitor(this)
        // Runs on the IO dispatcher under serviceScope, so it stops when onDestroy cancels the
        // Job.
        ioScope.launch { pingMonitor.monitor() }

        // Reading the lazy value here builds the notification once, so startForeground later
        // reuses the same instance.
        val notification = foregroundNotificationLazy.value as Notification
        Log.d("XXXX", "notification group: " + (foregroundNotificationLazy.value as Notification).group)
        val listeners = ConsentManager.listeners
        // The contains check keeps the listener from being added twice if the list already holds
        // it.
        if (!listeners.contains(speedTestListener)) {
            listeners.add(speedTestListener)
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // The overload with an export flag exists from API 33; a non-exported receiver still gets
        // system broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(connectivityReceiver, intentFilter)
        }
    }

    /**
     * The guard reads a companion flag that is shared by every instance in the process. API 34 and
     * above passes the special-use service type, API 29 to 33 passes 0, and older versions use the
     * two-argument call.
     */
    fun startForegroundNotification() {
        if (foregroundStarted) return // ✅ Ngăn gọi lại nếu đã start

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(NOTIFICATION_ID, foregroundNotificationLazy.value as Notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            } else {
                startForeground(NOTIFICATION_ID, foregroundNotificationLazy.value as Notification, 0)
            }
        } else {
            startForeground(NOTIFICATION_ID, foregroundNotificationLazy.value as Notification)
        }
        foregroundStarted = true
    }

    /**
     * Resetting the flag lets the next instance promote itself again. The pending refresh task is
     * removed and the receiver unregistered, matching their setup in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        foregroundStarted = false // ✅ Cho phép lần mới start sau khi service bị kill

        val listeners = ConsentManager.listeners
        if (listeners.contains(speedTestListener)) {
            listeners.remove(speedTestListener)
        }
        handler.removeCallbacks(speedUpdateTask)
        unregisterReceiver(connectivityReceiver)
        serviceScope.cancel(null)
    }

    /**
     * Exits when neither the permissions nor mobile data are available, or when the main activity
     * is active. Otherwise it starts a test once enough time has passed since the saved timestamp.
     */
    fun runAutoTestIfNeeded() {
        val hasLocationPermission = EasyPermissions.hasPermissions(
            this,
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_WIFI_STATE"
        )
        val isOnMobileData = isMobileDataConnected(this)

        // Returns only when both conditions fail. For example, with no location permission but on
        // mobile data, the method continues.
        if (!hasLocationPermission && !isOnMobileData) return // ❌ Không đủ điều kiện

        if (MainActivityTQC.active) return // ❌ App đang mở

        val lastTime = AppSettings.settings.getLong("KEY_TIME_RELOAD_TEST_MIN", -1L)
        // Because of abs, a timestamp in the future also counts as elapsed. A missing value (-1)
        // gives a difference close to the current epoch time in milliseconds.
        val timeDiff = abs(lastTime - System.currentTimeMillis())

        if (timeDiff >= AppConfig.timeMinReTest) {
            Analytics.logEvent("background_test")
            ConsentManager.startTest(null)
        }
    }

    /**
     * Every path returns START_NOT_STICKY, so the system does not recreate the service after it is
     * killed. A null intent skips all action branches.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start is answered with startForeground, as startForegroundService requires
        startForegroundNotification()
        if ("ACTION_STOP_SERVICE" == intent?.action) {
            // startForeground has already been called at this point, so the service is promoted
            // first and then stops.
            stopSelf()
            return START_NOT_STICKY
        }
        if ("ACTION_STOP_LIMIT_DATA" == intent?.action) {
            // Disconnects an active VPN and clears the limit notification, but leaves this service
            // running.
            if (VpnStatus.isVPNActive()) {
                val i = Intent(this, OpenVPNService::class.java)
                i.action = OpenVPNService.DISCONNECT_VPN
                this.startService(i)
            }
            val notificationManager = NotificationManagerCompat.from(SpeedTestAppTQC.instance)
            // Cancels the untagged notification with id 158 through the application context.
            notificationManager.cancel(null, 158)
            return START_NOT_STICKY
        }
        if ("ACTION_AUTO_TEST" == intent?.action) {
            runAutoTestIfNeeded()
            return START_NOT_STICKY
        }

        // The call at the top has already set foregroundStarted, so both branches return at the
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startForegroundNotification()
        } else {
            startForegroundNotification()
        }
        return START_NOT_STICKY
    }

    companion object {
        // Id of the monitoring notification the service runs in the foreground with
        const val NOTIFICATION_ID = 1456

        // Biến để theo dõi trạng thái khởi chạy
        @JvmField var foregroundStarted = false

        // Starts the monitor service in the foreground
        @JvmStatic fun startMonitor(ctx: Context) {
            // From API 26 this needs startForeground soon after the start, which onStartCommand
            // does first.
            ContextCompat.startForegroundService(ctx, Intent(ctx, NetworkSpeedService::class.java))
        }

        @JvmStatic fun stopMonitor(ctx: Context) {
            // If the service is running, stopping it leads to onDestroy and its cleanup.
            ctx.stopService(Intent(ctx, NetworkSpeedService::class.java))
        }

        // Starts the speed coroutine only when no previous one is still running
        @JvmStatic fun launchSpeedUpdate(service: NetworkSpeedService, label: String) {
            // A finished or cancelled job counts as inactive, so it is replaced. The new coroutine
            // runs on the Main dispatcher under serviceScope.
            val job = service.speedJob
            if (job == null || !job.isActive) {
                service.speedJob = service.defaultScope.launch { ProgressNotifier(service, label).show() }
            }
        }

        /**
         * Examples: on API 23 or lower, any speed gives the low icon. Otherwise -1 gives the null
         * icon, 30 gives bad, 100 gives slow and 200 gives good. A negative value other than -1
         * falls through to the good icon.
         */
        @JvmStatic fun getSpeedIconRes(speedMbps: Long): Int {
            return when {
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> {
                    R.drawable.small_speed_up_low
                }
                speedMbps == -1L -> {
                    R.drawable.signal_wifi_statusbar_null
                }
                speedMbps in 0..50 -> {
                    R.drawable.wifi_bad
                }
                speedMbps in 51..150 -> {
                    R.drawable.wifi_slow
                }
                else -> {
                    R.drawable.wifi_good
                }
            }
        }

        /**
         * Returns false when there is no active network or its capabilities are null. Otherwise it
         * reports whether the network uses cellular transport, or mobile type on API 22 and lower.
         */
        @JvmStatic fun isMobileDataConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm.activeNetwork ?: return false
                val capabilities = cm.getNetworkCapabilities(network) ?: return false

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } else {
                @Suppress("DEPRECATION")
                val activeNetwork = cm.activeNetworkInfo ?: return false
                activeNetwork.type == ConnectivityManager.TYPE_MOBILE
            }
        }

        @JvmStatic val speedUnit: String
            get() {
                // 0 maps to Mbps and 1 to KB/s; any other stored value gives MB/s.
                return when (speedUnitSetting) {
                    0 -> {
                        "Mbps"
                    }

                    1 -> {
                        "KB/s"
                    }

                    else -> {
                        "MB/s"
                    }
                }
            }

        @JvmStatic val speedUnitSetting: Int
            get() {
                // Read from settings on each access. When no value is stored, the default 0 gives
                // Mbps.
                val prefs = AppSettings.settings
                return prefs.getInt("TAG_SETTING_UNIT", 0)
            }
    }
}
