/*
 * Delivers each broadcast to one of many unrelated owners. The receiver keeps an owner object and
 * an integer code, and onReceive casts the owner to the type that code expects before acting on
 * it. Some branches sync monitor switches with stored settings, some reload or refresh lists, and
 * others react to connectivity, measurement triggers, uninstalls or Orbot status. If a code is
 * paired with an owner of the wrong type, onReceive throws ClassCastException. Nothing is stored
 * between calls besides the two constructor values.
 */
package app.speedtest.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.text.TextUtils
import ads.mediation.adapters.PangleShowCallback
import app.broadcast.ReceiverRegistry
import app.config.AppConfig
import app.events.IntentHandler
import app.lifecycle.MeasurementFlags
import app.lifecycle.MeasurementRuntime
import app.monitor.ConnectionHandler
import app.permissions.isPermissionsGranted
import app.requests.NetworkStateHandler
import app.requests.NetworkStateTask
import app.settings.SettingsManager
import app.state.StateRefresher
import app.store.ScreenStateTracker
import app.sync.UpdateListener
import app.tasks.RefreshRunnable
import app.util.AppUtils
import app.vpn.VpnLog
import app.vpn.VpnProfiles
import com.google.android.gms.internal.ads.J5_2
import com.google.android.gms.internal.ads.Yo
import com.google.android.gms.internal.ads.ac
import com.google.android.gms.internal.ads.cH
import com.google.android.gms.internal.ads.g5_2
import com.google.android.gms.internal.ads.hH
import com.google.android.gms.internal.ads.or
import com.google.android.gms.internal.ads.ro
import com.google.android.gms.internal.ads.sD
import com.google.android.gms.internal.measurement.A4_2
import com.zalravex.solution.speed.test.activity.MainActivityTQC
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import de.blinkt.openvpn.api.ExternalOpenVPNService
import io.weldero.mobile.testmode.TestModeActivity

/** Receiver shared by several owners; [eventType] selects how [target] handles the broadcast. */
class DispatchReceiver(
    val target: Any,
    val eventType: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The branch is fixed per instance, so one receiver instance only ever performs one of
        // these behaviours. Any eventType not listed falls to else, which assumes a
        // MainActivityTQC owner.
        when (eventType) {
            0 -> {
                // This only reads the stored flag, which defaults to false when
                // TAG_SETTING_DATA_MONITOR has never been written.
                target as UsageMonitorFragment
                target.binding.switchDataMonitor.setChecked(
                    SettingsManager.settings.getBoolean("TAG_SETTING_DATA_MONITOR", false)
                )
            }
            // Any other action, or a null intent, is ignored.
            1 -> if ("ACTION_RELOAD_DATA" == intent?.action) {
                target as SpeedTestFragment2
                val adapter = target.adapterHolder.value;
                // The page counter is reset only when no load is in flight, so a running load
                // keeps its position.
                if (!adapter.enabled) {
                    adapter.count = 0
                }
                target.showLoadingAndLoad()
            }
            2 -> {
                target as SpeedTestFragment
                target.binding.switchMonitor.setChecked(
                    SettingsManager.settings.getBoolean("TAG_SETTING_MONITOR", false)
                )
            }
            3 -> {
                // With a null context the activity stays open.
                if (context != null) {
                    (target as TestModeActivity).finish()
                }
            }
            4 -> {
                // Both are asserted non-null, so a null context or intent throws
                // NullPointerException before the action is checked.
                context!!
                intent!!
                if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    val isConnected = activeNetwork?.isConnected == true
                    // The open Wi-Fi hook runs on every connectivity change, even when isConnected
                    // is false.
                    if (AppUtils.isOpenWifiConnected(context)) {
                        ConnectionHandler.getInstance().onWifiConnected()
                    }
                    if (isConnected) {
                        val service = target as NetworkSpeedService
                        // The auto test needs either both the location and Wi-Fi state permissions
                        // or a mobile data connection. It is skipped while MainActivityTQC is
                        // active.
                        if ((service.isPermissionsGranted(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_WIFI_STATE"
                            ) || NetworkSpeedService.isMobileDataConnected(context))
                            && !MainActivityTQC.active
                        ) {
                            // Only re-run the test once the configured interval has passed
                            if (Math.abs(
                                    SettingsManager.settings.getLong("KEY_TIME_RELOAD_TEST_MIN", -1L) - System.currentTimeMillis()
                                ) >= AppConfig.reloadTestInterval
                            ) {
                                // With the default -1 for a never-written KEY_TIME_RELOAD_TEST_MIN
                                // and a current time of 1,000,000 ms, the distance is |-1 -
                                // 1,000,000| = 1,000,001, so the test runs. Because abs is used, a
                                // stored time in the future also counts by its distance from now.
                                service.runAutoTestIfNeeded()
                            }
                        }
                    }
                }
            }
            5 -> {
                // Each rejected case (null intent, null action, or any other action) logs one
                // warning and does nothing else.
                val runtime = target as MeasurementRuntime
                if (intent == null) {
                    val logger = runtime.logger
                    // checkInitialized is called before each use of logger or scheduler in this
                    // branch.
                    MeasurementRuntime.checkInitialized(logger)
                    logger.warning.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = runtime.logger
                        MeasurementRuntime.checkInitialized(logger)
                        logger.warning.log("App receiver called with null action")
                    } else if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        val logger = runtime.logger
                        MeasurementRuntime.checkInitialized(logger)
                        logger.warning.log("App receiver called with unknown action")
                    } else {
                        // A4_2.a() runs for the trigger action whether or not the flag below is
                        // enabled.
                        A4_2.a()
                        if (runtime.config.isEnabled(null, MeasurementFlags.appReceiverTriggers)) {
                            val logger = runtime.logger
                            MeasurementRuntime.checkInitialized(logger)
                            logger.verbose.log("App receiver notified triggers are available")
                            val scheduler = runtime.scheduler
                            MeasurementRuntime.checkInitialized(scheduler)
                            // The owner is set before posting so the runnable works against this
                            // runtime. The value 12 is passed to RefreshRunnable as-is.
                            scheduler.post(RefreshRunnable(12).also { it.owner = runtime })
                        }
                    }
                }
            }
            6 -> {
                val handler = target as NetworkStateHandler
                // The work is handed to the shared executor instead of running in onReceive. The
                // value 2 is passed to NetworkStateTask as-is.
                val listener = NetworkStateTask(handler, 2)
                NetworkStateHandler.executor.execute(listener)
            }
            7 -> {
                val registry = target as ReceiverRegistry
                // The registry lock is held for both the scan and the callbacks. Anything
                // synchronizing on the same registry waits until every matching receiver has run.
                synchronized(registry) {
                    val arrayList = ArrayList<BroadcastReceiver>()
                    // Matching receivers are collected first and called only after the scan over
                    // receivers.entries finishes.
                    for ((key, value) in registry.receivers.entries) {
                        // intent is dereferenced only when the registry has entries, so an empty
                        // registry tolerates a null intent.
                        if (value.hasAction(intent!!.action)) {
                            arrayList.add(key)
                        }
                    }
                    for (receiver: BroadcastReceiver in arrayList) {
                        receiver.onReceive(context, intent)
                    }
                }
            }
            8 -> {
                val intent: Intent = intent!!
                target as ScreenStateTracker
                // Other actions leave userPresent unchanged.
                if ("android.intent.action.USER_PRESENT" == intent.action) {
                    target.userPresent = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    target.userPresent = false
                }
            }
            9 -> (target as g5_2).c()
            10 -> (target as J5_2).c(3)
            11 -> {
                // Maps the active network to the type codes passed to Yo.l
                fun networkTypeOf(context: Context): Int {
                    val connectivityManager =
                        context.getSystemService("connectivity") as ConnectivityManager?
                            ?: return 0
                    val activeNetworkInfo: NetworkInfo?
                    try {
                        activeNetworkInfo = connectivityManager.activeNetworkInfo
                    } catch (unused: SecurityException) {
                        return 0
                    }

                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return 1
                    }
                    // Types 4 and 5 use the same subtype table as type 0. An unknown subtype gives
                    // 6 and an unknown type gives 8.
                    when (activeNetworkInfo.type) {
                        0 ->
                            when (activeNetworkInfo.subtype) {
                                1, 2 -> return 3;
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14 -> return 4
                                13 -> return 5;
                                15, 17 -> return 4
                                18 -> return 2;
                                // Subtype 20 gives 9 only when or.a is at least 29, and 0
                                // otherwise.
                                20 -> if ((or.a >= 29)) return 9 else return 0
                                else -> return 6
                            }
                        1 -> return 2;
                        4, 5 ->
                            when (activeNetworkInfo.subtype) {
                                1, 2 -> return 3;
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14 -> return 4
                                13 -> return 5;
                                15, 17 -> return 4
                                18 -> return 2;
                                20 -> if ((or.a >= 29)) return 9 else return 0
                                else -> return 6
                            }
                        6 -> return 5
                        9 -> return 7
                        else -> return 8
                    }
                }
                val networkType: Int = networkTypeOf(context!!)
                val observer = target as Yo
                // When or.a is below 31, or the code is anything but 5, the code is passed
                // straight to Yo.l.
                if (or.a < 31 || networkType != 5) {
                    Yo.l(observer, networkType)
                } else {
                    var flag: Boolean;
                    try {
                        val systemService = (context.getSystemService("phone") as TelephonyManager)
                        val callback = ro(observer)
                        // Registering and then at once unregistering the callback only tests
                        // whether the call succeeds. On success nothing is passed to Yo.l here; on
                        // a RuntimeException the branch falls back to reporting 5 directly.
                        systemService.registerTelephonyCallback(context.mainExecutor, callback)
                        systemService.unregisterTelephonyCallback(callback)
                        flag = true
                    } catch (e: RuntimeException) {
                        flag = false
                    }
                    if (!flag) {
                        Yo.l(observer, 5)
                    }
                }
            }
            // The sticky broadcast replayed at registration is skipped, so only later broadcasts
            // reach adapter.i.
            12 -> if (!isInitialStickyBroadcast) {
                val adapter = target as ac
                adapter.i(cH.c(context, intent, adapter.j as sD, adapter.c as hH))
            }
            13 -> {
                // Both are asserted non-null before the handler sees the intent.
                context!!
                intent!!
                (target as IntentHandler).handle(intent)
            }
            14 -> {
                target as StateRefresher
                StateRefresher.refresh(context)
            }
            // Only uninstall actions are handled. The identity check against temporaryProfile
            // limits the stop to the temporary profile.
            15 -> if (Intent.ACTION_UNINSTALL_PACKAGE == intent?.action) {
                val currentProfile = VpnProfiles.currentProfile
                // Stop the VPN when the app that created the temporary profile is uninstalled
                if (currentProfile != null && currentProfile === VpnProfiles.temporaryProfile && intent.getPackage()!! == currentProfile.creatorPackage) {
                    // If no VPN service is bound, the VPN keeps running. A RemoteException is
                    // printed and not rethrown.
                    val svc = (target as ExternalOpenVPNService).c
                    if (svc != null) {
                        try {
                            svc.stopVpn(false)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            16 -> if (TextUtils.equals(intent!!.action, "org.torproject.android.intent.action.STATUS")) {
                val helper = target as PangleShowCallback
                // The extras are logged once per registered listener.
                for (orbotHelper in helper.listeners) {
                    val extras = StringBuilder()
                    for (key in intent.extras!!.keySet()) {
                        extras.append(key + " - '" + intent.extras!!.get(key) + "'")
                    }
                    VpnLog.info("Got Orbot status: " + extras)
                }

                val status = intent.getStringExtra("org.torproject.android.intent.extra.STATUS")
                if (TextUtils.equals(status, "ON")) {
                    val port = intent.getIntExtra("org.torproject.android.intent.extra.SOCKS_PROXY_PORT", 9050)
                    var ip = intent.getStringExtra("org.torproject.android.intent.extra.SOCKS_PROXY_HOST")
                    if (TextUtils.isEmpty(ip)) ip = "127.0.0.1"
                    for (orbotHelper in helper.listeners) {
                        val connection = orbotHelper.connection
                        // Each listener's pending timeout is cancelled before the proxy is
                        // applied, and then the listener is unregistered.
                        connection.handler.removeCallbacks(connection.timeoutRunnable)
                        connection.useProxy(ip, 3, port.toString(), false)
                        PangleShowCallback.getInstance().unregister(orbotHelper)
                    }
                } else if (TextUtils.equals(status, "STARTS_DISABLED")) {
                    // Any other status is ignored.
                    for (orbotHelper in helper.listeners) {
                        VpnLog.warn("Orbot integration for external applications is disabled. Waiting %ds before connecting to the default port. Enable external app integration in Orbot or use Socks v5 config instead of Orbot to avoid this delay.")
                    }
                }
            }
            // The owner is notified with no data from the intent.
            17 -> (target as UpdateListener).onUpdate()
            else -> (target as MainActivityTQC).finish()
        }
    }

    /**
     * This constructor fixes eventType to 5, the measurement-trigger branch.
     */
    constructor(target: MeasurementRuntime) : this(target, 5)
}
