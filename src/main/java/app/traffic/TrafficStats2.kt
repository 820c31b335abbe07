/*
 * Reads network usage from NetworkStatsManager for one time range and keeps it in shared singleton
 * lists. refreshAppList clears and refills usageBuckets with device totals per hour or per day
 * (getHourlyUsage, getDailyUsage, queryTotalUsage) and appInfos with one entry per app, split by
 * network and by foreground or background (queryUidUsage, sumTransferBytes). Around the rebuild it
 * launches loadAppData in each AdapterHolder owner's mainScope, and _loading marks the rebuild.
 * Most queries give zeros or an empty list below API M or when they throw.
 */
package app.traffic

import app.speedtest.ui.AdapterHolder
import app.speedtest.ui.loadAppData
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.zalravex.solution.speed.test.model.AppInfoTQC
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.launch

object TrafficStats2 {
    // App info list
    val appInfos = ArrayList<AppInfoTQC>()
    // Usage buckets for the queried period
    val usageBuckets = ArrayList<Pair<Long, UsageBytes>>()
    // Listeners
    val listeners = ArrayList<AdapterHolder>()
    /**
     * True while refreshAppList runs; it is reset after the catch, so it returns to false even
     * when the rebuild throws.
     */
    var _loading = false


    /**
     * Slices are one hour long counted from startTime itself, not from the top of the hour, and
     * each Pair is keyed by its slice start. Example: 10:15 to 12:40 on one day gives 10:15–11:15,
     * 11:15–12:15 and 12:15–12:40, three pairs.
     */
    fun getHourlyUsage(context: Context, startTime: Long, endTime: Long): List<Pair<Long, UsageBytes>> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startTime
                val startDay = calendar[Calendar.DAY_OF_YEAR]
                val startYear = calendar[Calendar.YEAR]
                calendar.timeInMillis = endTime
                val endDay = calendar[Calendar.DAY_OF_YEAR]
                val endYear = calendar[Calendar.YEAR]
                // Day of year alone would match the same date in different years, so the year is
                // compared too.
                return if (startDay == endDay && startYear == endYear) {
                    val usages: MutableList<Pair<Long, UsageBytes>> = ArrayList()
                    val start = Calendar.getInstance()
                    start.timeInMillis = startTime
                    var currentStart = start.timeInMillis
                    while (currentStart < endTime) {
                        val hourStart = start.timeInMillis
                        start.add(Calendar.HOUR_OF_DAY, 1)
                        val hourEnd = start.timeInMillis
                        // Clamping keeps the last slice from reading past endTime; the calendar
                        // still moves a full hour, which ends the loop.
                        usages.add(queryTotalUsage(context, hourStart, hourEnd.coerceAtMost(endTime)))
                        currentStart = start.timeInMillis
                    }
                    usages
                } else {
                    // A range that crosses a day boundary gets per-day buckets instead of hourly
                    // ones.
                    getDailyUsage(context, startTime, endTime)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached below API M or after an exception, so callers get an empty list and usageBuckets
        // ends up empty.
        return emptyList()
    }

    /**
     * The first bucket starts at local midnight of startTime's day, so it can cover time before
     * startTime; the last is clamped to endTime. Example: day 1 14:00 to day 3 09:00 gives day 1
     * 00:00–day 2 00:00, day 2 00:00–day 3 00:00 and day 3 00:00–09:00. It relies on
     * getHourlyUsage, its caller here, for the API check and the catch.
     */
    fun getDailyUsage(context: Context, startTime: Long, endTime: Long): ArrayList<Pair<Long, UsageBytes>> {
        val usages: ArrayList<Pair<Long, UsageBytes>> = ArrayList()
        val start = Calendar.getInstance()
        start.timeInMillis = startTime
        start[Calendar.HOUR_OF_DAY] = 0
        start[Calendar.MINUTE] = 0
        start[Calendar.SECOND] = 0
        start[Calendar.MILLISECOND] = 0
        var currentStart = start.timeInMillis
        while (currentStart < endTime) {
            val currentEnd = start.timeInMillis
            // Calendar adds a calendar day, so a day with a daylight-saving change spans 23 or 25
            // hours instead of a fixed 86,400,000 ms.
            start.add(Calendar.DAY_OF_YEAR, 1)
            val nextDayStart = start.timeInMillis
            usages.add(queryTotalUsage(context, currentEnd, nextDayStart.coerceAtMost(endTime)))
            currentStart = start.timeInMillis
        }
        return usages
    }

    /**
     * From API 28 each network is queried twice through sumTransferBytes, once for
     * STATE_FOREGROUND and once for STATE_ALL, with background taken as the difference; on API
     * 23–27 one detail query is walked bucket by bucket. Below M, or if anything throws, all six
     * figures are zero.
     */
    fun queryUidUsage(context: Context, uid: Int, startTime: Long, endTime: Long): DataUsage =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val statsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
                var wifiForegroundData: Long
                var wifiBackgroundData: Long
                var wifiTotalData: Long
                if (Build.VERSION.SDK_INT >= 28) {
                    wifiForegroundData = sumTransferBytes(statsManager, 1, "", startTime, endTime, uid, NetworkStats.Bucket.STATE_FOREGROUND)
                    wifiTotalData = sumTransferBytes(statsManager, 1, "", startTime, endTime, uid, NetworkStats.Bucket.STATE_ALL)
                    // Background is derived, not queried: 700 total bytes with 500 foreground
                    // gives 200 background.
                    wifiBackgroundData = wifiTotalData - wifiForegroundData
                } else {
                    val wifiNetworkStats = statsManager.queryDetailsForUid(1, "", startTime, endTime, uid)
                    val wifibucket = NetworkStats.Bucket()
                    wifiTotalData = 0L
                    wifiBackgroundData = 0L
                    wifiForegroundData = 0L
                    while (wifiNetworkStats.hasNextBucket()) {
                        wifiNetworkStats.getNextBucket(wifibucket)
                        val data = wifibucket.rxBytes + wifibucket.txBytes
                        wifiTotalData += data
                        // Every state other than STATE_FOREGROUND counts as background, so the
                        // total always equals foreground plus background.
                        if (wifibucket.state == NetworkStats.Bucket.STATE_FOREGROUND) {
                            wifiForegroundData += data
                        } else {
                            wifiBackgroundData += data
                        }
                    }
                    wifiNetworkStats.close()
                }
                // The mobile query takes a subscriber id: from API 28 it comes from
                // getSubscriberId2, on 23–27 straight from TelephonyManager; if reading it throws,
                // the catch turns the whole result into zeros.
                val subscriberId2: String? = if (Build.VERSION.SDK_INT >= 28) {
                    getSubscriberId2(context)
                } else {
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.subscriberId
                }
                var mobileForegroundData: Long
                var mobileBackgroundData: Long
                var mobileTotalData: Long
                if (Build.VERSION.SDK_INT >= 28) {
                    mobileForegroundData = sumTransferBytes(statsManager, 0, subscriberId2, startTime, endTime, uid, NetworkStats.Bucket.STATE_FOREGROUND)
                    mobileTotalData = sumTransferBytes(statsManager, 0, subscriberId2, startTime, endTime, uid, NetworkStats.Bucket.STATE_ALL)
                    mobileBackgroundData = mobileTotalData - mobileForegroundData
                } else {
                    val mobileNetworkStats = statsManager.queryDetailsForUid(0, subscriberId2, startTime, endTime, uid)
                    val mobilebucket = NetworkStats.Bucket()
                    mobileTotalData = 0L
                    mobileForegroundData = 0L
                    mobileBackgroundData = 0L
                    while (mobileNetworkStats.hasNextBucket()) {
                        mobileNetworkStats.getNextBucket(mobilebucket)
                        val data = mobilebucket.rxBytes + mobilebucket.txBytes
                        mobileTotalData += data
                        if (mobilebucket.state == NetworkStats.Bucket.STATE_FOREGROUND) {
                            mobileForegroundData += data
                        } else {
                            mobileBackgroundData += data
                        }
                    }
                    mobileNetworkStats.close()
                }
                // The order is wifi foreground, background, total, then the same three for mobile;
                // refreshAppList reads them back by name.
                DataUsage(wifiForegroundData, wifiBackgroundData, wifiTotalData, mobileForegroundData, mobileBackgroundData, mobileTotalData)
            } catch (e: Exception) {
                e.printStackTrace()
                DataUsage(0L, 0L, 0L, 0L, 0L, 0L)
            }
        } else {
            DataUsage(0L, 0L, 0L, 0L, 0L, 0L)
        }

    /**
     * Adds received plus transmitted bytes over every bucket of a detail query for one uid,
     * network type and state, limited to TAG_NONE, and closes the query before returning; no
     * buckets give 0.
     */
    fun sumTransferBytes(
        statsManager: NetworkStatsManager,
        networkType: Int,
        subscriberId: String?,
        startTime: Long,
        endTime: Long,
        uid: Int,
        state: Int
    ): Long {
        var totalBytes = 0L
        val networkStats = statsManager.queryDetailsForUidTagState(networkType, subscriberId, startTime, endTime, uid, NetworkStats.Bucket.TAG_NONE, state)
        val bucket = NetworkStats.Bucket()
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket)
            totalBytes += bucket.rxBytes + bucket.txBytes
        }
        networkStats.close()
        return totalBytes
    }

    /**
     * From Android Q this returns null, as Q restricts reading the subscriber id; below Q it reads
     * TelephonyManager.subscriberId, which needs phone-state permission.
     */
    fun getSubscriberId2(context: Context): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            null
        } else {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.subscriberId
        }

    /**
     * Tests the FLAG_SYSTEM bit; a package that cannot be found counts as not a system app.
     */
    fun isSystemApp(context: Context, packageName: String): Boolean = try {
        val pm = context.packageManager
        val appInfo = pm.getApplicationInfo(packageName, 0)
        (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Sums received plus transmitted device-wide bytes for two network types, the values named
     * wifiBytes and mobileBytes, keyed by startTime so each slice or day carries its own start.
     * Below M or on an exception the pair is startTime with zeros, so a failed slice keeps its
     * place.
     */
    fun queryTotalUsage(context: Context, startTime: Long, endTime: Long): Pair<Long, UsageBytes> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val statsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
                val wifiStats = statsManager.querySummaryForDevice(1, "", startTime, endTime)
                val wifiBytes = wifiStats.rxBytes + wifiStats.txBytes
                val subscriberId = getSubscriberId2(context)
                val mobileStats = statsManager.querySummaryForDevice(0, subscriberId, startTime, endTime)
                val mobileBytes = mobileStats.rxBytes + mobileStats.txBytes
                Pair(startTime, UsageBytes(wifiBytes, mobileBytes))
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(startTime, UsageBytes(0L, 0L))
            }
        } else {
            Pair(startTime, UsageBytes(0L, 0L))
        }

    /**
     * Both lists are cleared and refilled in place, so a reader during the rebuild can see them
     * partly filled. An exception is printed and leaves whatever was added so far.
     */
    fun refreshAppList(context: Context, startTime: Long, endTime: Long) {
        try {
            // Listeners reload first, against lists that are about to be cleared. They are told to
            // load history only after the rebuild. Both calls are launched in each owner's
            // mainScope and not awaited.
            _loading = true
            val syncListeners = Collections.synchronizedList(listeners)
            synchronized(syncListeners) {
                syncListeners.forEach { holder ->
                    val owner = holder.owner
                    owner.mainScope.launch {
                        loadAppData(owner)
                    }
                }
            }
            appInfos.clear()

            // From API R the list comes from launcher activities, so a package with more than one
            // launcher activity gets one AppInfoTQC per activity, each with the same uid figures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val packageManager = context.packageManager
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                val apps = packageManager.queryIntentActivities(intent, 0)
                usageBuckets.clear()
                // usageBuckets is refilled before the per-app queries, from the same range.
                usageBuckets.addAll(getHourlyUsage(context, startTime, endTime))
                apps.map { app ->
                    val appName = app.loadLabel(context.packageManager).toString()
                    val icon = app.loadIcon(context.packageManager)
                    val packages = app.activityInfo.packageName
                    // An unknown package falls back to uid -1, and the usage query still runs with
                    // that uid.
                    val uid = try {
                        context.packageManager.getApplicationInfo(packages, 0).uid
                    } catch (e: PackageManager.NameNotFoundException) {
                        -1
                    }
                    // One queryUidUsage per app, each making several NetworkStatsManager queries,
                    // so a refresh costs more as the app count grows.
                    val uidUsage = queryUidUsage(context, uid, startTime, endTime)

                    appInfos.add(
                        AppInfoTQC(
                            appName,
                            app.activityInfo.packageName,
                            icon,
                            isSystemApp(context, app.activityInfo.packageName),
                            sizeTotalWifi = uidUsage.wifiTotalData,
                            sizeTotalMobile = uidUsage.mobileTotalData,
                            sizeBackGroundWifi = uidUsage.wifiBackgroundData,
                            sizeBackGroundMobile = uidUsage.mobileBackgroundData,
                            sizeForegroundWifi = uidUsage.wifiForegroundData,
                            sizeForegroundMobile = uidUsage.mobileForegroundData,
                        )
                    )
                }
            } else {
                // Below R every installed package is listed, including ones without a launcher
                // entry.
                val apps = context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
                usageBuckets.clear()
                usageBuckets.addAll(getHourlyUsage(context, startTime, endTime))
                apps.forEach { app ->

                    app.applicationInfo?.let {
                        val appName = it.loadLabel(context.packageManager).toString()
                        val icon = it.loadIcon(context.packageManager)
                        val packages = app.packageName
                        val uid = try {
                            context.packageManager.getApplicationInfo(packages, 0).uid
                        } catch (e: PackageManager.NameNotFoundException) {
                            -1
                        }
                        val uidUsage = queryUidUsage(context, uid, startTime, endTime)

                        appInfos.add(
                            AppInfoTQC(
                                appName,
                                app.packageName,
                                icon,
                                isSystemApp(context, it.packageName),
                                sizeTotalWifi = uidUsage.wifiTotalData,
                                sizeTotalMobile = uidUsage.mobileTotalData,
                                sizeBackGroundWifi = uidUsage.wifiBackgroundData,
                                sizeBackGroundMobile = uidUsage.mobileBackgroundData,
                                sizeForegroundWifi = uidUsage.wifiForegroundData,
                                sizeForegroundMobile = uidUsage.mobileForegroundData,
                            )
                        )
                    }
                }
            }
            // The second round of loadAppData launches comes once both lists hold the rebuilt
            // data.
            synchronized(syncListeners) {
                syncListeners.forEach { holder ->
                    val owner = holder.owner
                    owner.mainScope.launch {
                        loadAppData(owner)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        _loading = false
    }
}
