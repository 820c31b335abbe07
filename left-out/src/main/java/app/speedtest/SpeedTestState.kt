/*
 * Runs a network speed test and, through the no-argument constructor, keeps a keyed cache of fetch
 * results. Both uses share four untyped fields, and each method casts them to the type its own use
 * expects, so calling a method meant for the other use throws ClassCastException. In the test use,
 * loadConfig fills the ViewClickListener in referenceQueue with client location, ignored ids,
 * transfer sizes and thread counts. fetchServerList then adds a distance "d" to each server,
 * findBestServer filters on "d" and probes latency, and runDownloadTest measures throughput.
 * Results go into the ResultSpeedTest in testState, and events go to the SpeedTestRunner in
 * requestMap.
 */
package app.speedtest

import ads.AdManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import app.util.AppUtils
import cache.CacheEntry
import cache.FetchResult
import cache.ResponseDispatcher
import cache.ResponseListener
import cache.WorkerThreadFactory
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import keys.RequestKey
import tasks.RefreshRunnable
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException

import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * Serves two roles that share the same fields: a weak-reference cache of active results
 * (no-argument constructor) and the speed test driver for a [ResultSpeedTest].
 */
class SpeedTestState {
    // Cache role: the map of active entries. Speed test role: the progress listener.
    @JvmField
    var requestMap: Any? = null

    // Cache role: the reference queue. Speed test role: the test configuration.
    @JvmField
    val referenceQueue: Any?

    @JvmField
    var isRunning: Boolean = false

    // Cache role: the cleanup executor. Speed test role: the test result.
    @JvmField
    val testState: Any?

    // Cache role: the result listener. Speed test role: the hostname verifier.
    @JvmField
    var trustAllHostnameVerifier: Any? = null

    /**
     * The map and queue are assigned before the RefreshRunnable receives `this` on the single
     * worker thread, because that thread can use this object as soon as execute returns.
     */
    constructor() {
        val newSingleThreadExecutor = Executors.newSingleThreadExecutor(WorkerThreadFactory())
        requestMap = HashMap<RequestKey, CacheEntry>()
        referenceQueue = ReferenceQueue<Any>()
        // Every CacheEntry built by cacheResult receives the current value of this flag as its
        // last argument.
        isRunning = false
        testState = newSingleThreadExecutor
        (testState as Executor).execute(RefreshRunnable(this, 8))
    }

    /**
     * requestMap, which holds the runner, stays null here, so every progress and error callback is
     * skipped until a caller assigns it. isRunning stays false, so loadConfig returns false until
     * it is set.
     */
    constructor(resultSpeedTest: ResultSpeedTest) {
        testState = resultSpeedTest
        referenceQueue = resultSpeedTest.config
        trustAllHostnameVerifier = TrustAllHostnameVerifier()
    }

    /**
     * Runs under this object's monitor. Any entry already stored under the same key is displaced:
     * its resource is set to null and clear() is called on it, so it no longer carries the old
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun cacheResult(requestKey: RequestKey, fetchResult: FetchResult) {
        // The cast to ReferenceQueue only holds for instances made by the no-argument constructor.
        val cacheEntry = CacheEntry(requestKey, fetchResult, referenceQueue as ReferenceQueue<Any>, isRunning)
        val previousEntry = (requestMap as HashMap<RequestKey, CacheEntry>).put(requestKey, cacheEntry)
        if (previousEntry != null) {
            previousEntry.resource = null
            previousEntry.clear()
        }
    }

    /** Measures the standard deviation of five connection times to the server's url. */
    fun computeJitter(map: Map<String, String>): Double {
        // A missing "url" key throws NullPointerException here, before the loop, and this method
        // does not catch it.
        val url = map["url"]!!
        val latencies = ArrayList<Long>()
        // Evaluates to 20.0, a fifth of 100. It is added to the result's drop at most once per
        // call, because the first failure returns.
        val dropStep = 1.0f / 5 * 100
        for (attempt in 1..5) {
            // Each sample covers opening the URL plus connect(). Disconnect happens after the
            // sample is recorded, so it is not timed.
            val startTime = System.currentTimeMillis()
            try {
                val httpURLConnection = URL(url).openConnection() as HttpURLConnection
                httpURLConnection.connect()
                latencies.add(System.currentTimeMillis() - startTime)
                httpURLConnection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                val resultSpeedTest = testState as ResultSpeedTest
                resultSpeedTest.drop = resultSpeedTest.drop + dropStep
                return -1.0
            }
        }
        // Population standard deviation. For example, samples of 10, 12, 14, 16 and 18 ms give a
        // mean of 14, squared deviations of 16, 4, 0, 4 and 16, an average of 8 and a result of
        // about 2.83 ms.
        val mean = latencies.average()
        val squaredDeviations = latencies.map { Math.pow(it - mean, 2.0) }
        return Math.sqrt(squaredDeviations.average())
    }

    /**
     * The key is removed under the monitor in every case. The method returns without notifying
     * when the entry is not retained or its resource is already null. Only a retained entry with a
     * resource is wrapped in a FetchResult and passed to onResourceReleased.
     */
    fun finishRequest(cacheEntry: CacheEntry) {
        val resource = synchronized(this) {
            (requestMap as HashMap<*, *>).remove(cacheEntry.key)
            if (!cacheEntry.isRetained) {
                return
            }
            cacheEntry.resource ?: return
        }
        // This runs after the synchronized block has ended, so the callback is not made while
        // holding this object's monitor. The same field must implement both ResponseListener and
        // ResponseDispatcher, or one of the casts throws.
        val fetchResult = FetchResult(resource, true, false, cacheEntry.key, trustAllHostnameVerifier as ResponseListener)
        val responseDispatcher = trustAllHostnameVerifier as ResponseDispatcher
        responseDispatcher.onResourceReleased(cacheEntry.key, fetchResult)
    }

    @Throws(InterruptedException::class)
    fun runDownloadTest(urls: ArrayList<String>, viewClickListener: ViewClickListener) {
        // One thread in single-thread mode. Otherwise the configured download count is used (1 if
        // absent), capped at processors minus one but never below 1. For example, 8 configured on
        // a 4-core device gives min(8, 3) = 3.
        var threads: Int
        if (viewClickListener.singleThread) {
            threads = 1
        } else {
            threads = viewClickListener.threadCounts["download"] ?: 1
            var availableProcessors = Runtime.getRuntime().availableProcessors() - 1
            if (availableProcessors <= 0) {
                availableProcessors = 1
            }
            threads = Math.min(threads, availableProcessors)
        }
        val downloadPool = Executors.newFixedThreadPool(threads)
        val reporterPool = Executors.newScheduledThreadPool(1)
        // One AtomicLong is shared by every download task and the reporter, so concurrent
        // additions from several pool threads are not lost.
        val downloadedBytes = AtomicLong(0L)
        val startTime = System.currentTimeMillis()
        // The reporter starts with no delay and runs again intervalMs after each run ends. It
        // receives the same start time and counter that the tasks use.
        reporterPool.scheduleWithFixedDelay(SpeedReporter(startTime, downloadedBytes, this, 0), 0L, viewClickListener.intervalMs, TimeUnit.MILLISECONDS)
        for (url in urls) {
            // Each task's start time is taken when the task is submitted, not when a pool thread
            // begins running it.
            val taskStartTime = System.currentTimeMillis()
            downloadPool.submit(DownloadTask(this, url, viewClickListener, downloadedBytes, taskStartTime, 0))
        }
        // shutdown only refuses new submissions; tasks already queued still run to the end.
        downloadPool.shutdown()
        // Wait at most ten seconds for the downloads to finish
        while (!downloadPool.isTerminated && System.currentTimeMillis() - startTime < 10000) {
            // After ten seconds the loop exits even if tasks are still running, and only the bytes
            // counted by then enter the result.
            Thread.sleep(100L)
        }
        // The reporter is stopped only after the download wait, so it samples for the whole
        // transfer. It gets ten seconds to finish before being cancelled. An interrupt during the
        // wait also cancels it and restores the thread's interrupt flag.
        reporterPool.shutdown()
        try {
            if (!reporterPool.awaitTermination(10L, TimeUnit.SECONDS)) {
                reporterPool.shutdownNow()
            }
        } catch (e: InterruptedException) {
            reporterPool.shutdownNow()
            Thread.currentThread().interrupt()
        }
        // Elapsed time runs from startTime until after the reporter has stopped. For example,
        // 25,000,000 bytes over 10 s gives 25,000,000 * 8 / 10 = 20,000,000 bits per second.
        val elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0
        val bitsPerSecond = downloadedBytes.get() * 8 / elapsedSeconds
        (testState as ResultSpeedTest).update(TestDirection.Download, bitsPerSecond, downloadedBytes.get())
    }

    /**
     * When any server is under 250 km, the config's list is replaced by just those servers, and
     * later calls see only that list. The first 100 servers are then timed on connect, keeping the
     * fastest. Connects of 0 or 1 ms are ignored, and ties keep the earlier server.
     */
    fun findBestServer(withLatency: Boolean): Map<String, String>? {
        val nearServers = ArrayList<HashMap<String, String>>()
        val viewClickListener = referenceQueue as ViewClickListener
        for (server in viewClickListener.servers) {
            // "d" is the distance text written by fetchServerList. A server without it throws
            // NullPointerException, which this loop does not catch.
            if (server["d"]!!.toDouble() < 250.0) {
                nearServers.add(server)
            }
        }
        if (!nearServers.isEmpty()) {
            viewClickListener.servers = nearServers
        }
        // For example, 37 servers are all probed, while 250 servers are cut to the first 100.
        val count = Math.min(100.0, viewClickListener.servers.size.toDouble()).toInt()
        var bestLatency = Double.MAX_VALUE
        var bestServer: HashMap<String, String>? = null
        for (index in 0 until count) {
            try {
                val url = viewClickListener.servers[index]["url"]!!
                // The connection is created before startTime is read, so only connect() falls
                // inside the measured interval. connect() is bounded by the 10 s timeout that
                // openConnection2 sets.
                val httpURLConnection = openConnection2(url, "GET", false)
                val startTime = System.currentTimeMillis()
                httpURLConnection.connect()
                val elapsed = System.currentTimeMillis() - startTime
                val latency = elapsed.toDouble()
                if (latency < bestLatency && elapsed > 1L) {
                    bestServer = viewClickListener.servers[index]
                    bestLatency = latency
                }
                httpURLConnection.disconnect()
            } catch (e: Exception) {
                // A failing server is skipped. If every probe fails, bestServer stays null and the
                // error branch runs.
                e.printStackTrace()
            }
        }
        if (bestServer != null) {
            val locale = Locale.US
            bestServer["latency"] = String.format(locale, "%.2f", bestLatency)
            // "d" is rewritten in place to two decimals, so the map kept in the config holds the
            // shortened text from now on.
            bestServer["d"] = String.format(locale, "%.2f", bestServer["d"]!!.toDouble())
            viewClickListener.bestServer = bestServer
            val resultSpeedTest = testState as ResultSpeedTest
            if (withLatency) {
                resultSpeedTest.latency = String.format(locale, "%.2f", bestLatency).toDouble()
                // Jitter is measured only when requested. It can be -1.0 if a probe fails, in
                // which case the result's drop has already been raised.
                resultSpeedTest.jitter = computeJitter(bestServer)
            }
            resultSpeedTest.updateServer(AppUtils.parseServer(bestServer))
            // The runner is told only after latency, jitter and server have been written to the
            // result.
            val speedTestRunner = requestMap as SpeedTestRunner?
            speedTestRunner?.onProgress(resultSpeedTest)
        } else {
            val speedTestRunner = requestMap as SpeedTestRunner?
            if (speedTestRunner != null) {
                speedTestRunner.delegate?.onError(ProfileListenerHost.FindBestServer)
            }
        }
        // After a failure this returns whatever bestServer the config already held, which may be
        // null or a value from an earlier call.
        return viewClickListener.bestServer
    }

    /**
     * Requires isRunning. On success it fills the config and the result, notifies onConfigLoaded
     * and returns true. Any exception, such as a missing element, a missing attribute or a
     * non-numeric value, is swallowed and reported as a LoadConfig error with a false return.
     */
    fun loadConfig(): Boolean {
        val resultSpeedTest = testState as ResultSpeedTest
        val viewClickListener = referenceQueue as ViewClickListener
        if (!isRunning) {
            return false
        }
        try {
            val httpURLConnection = URL("https://www.speedtest.net/speedtest-config.php").openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            // disconnect runs in finally, so the connection is released whether connect, reading
            // or parsing throws.
            val documentElement = try {
                httpURLConnection.connect()
                httpURLConnection.inputStream.use {
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
                }
            } finally {
                httpURLConnection.disconnect()
            }
            // item(0) is null when a tag is absent, and the cast then throws, which leads to the
            // error branch.
            val serverConfig = documentElement.getElementsByTagName("server-config").item(0) as Element
            val downloadConfig = documentElement.getElementsByTagName("download").item(0) as Element
            val uploadElements = documentElement.getElementsByTagName("upload").item(0) as Element
            val clientInfo = attributesToMap(documentElement.getElementsByTagName("client").item(0) as Element)
            val ignoreIdsAttribute = serverConfig.getAttribute("ignoreids")
            // Trailing empty pieces are dropped: "5,9," gives ["5", "9"] and an empty attribute
            // gives an empty list. An empty piece in the middle reaches toInt and throws.
            val serverIgnores = listOf(*ignoreIdsAttribute.split(Pattern.compile(",")).dropLastWhile { it.isEmpty() }.toTypedArray())
            val ratio = uploadElements.getAttribute("ratio").toInt()
            val maxChunkCount = uploadElements.getAttribute("maxchunkcount").toInt()
            val uploadSizes = intArrayOf(65536, 131072, 262144, 524288, 1048576, 20000000)
            val sizeLists = HashMap<String, List<Int>>()
            val uploadSizeList = ArrayList<Int>()
            // The range is inclusive: ratio 2 takes the first three sizes, 65536, 131072 and
            // 262144. A ratio above 5 indexes past the six sizes and throws.
            for (index in 0..ratio) {
                uploadSizeList.add(uploadSizes[index])
            }
            sizeLists["upload"] = uploadSizeList
            sizeLists["download"] = mutableListOf(250000, 500000, 1000000, 2000000, 4000000, 7500000, 10000000, 15000000, 20000000, 30000000)
            val uploadSizeCount = sizeLists["upload"]!!.size
            // Rounds up. For example, maxchunkcount 50 over 3 upload sizes gives ceil(16.67) = 17,
            // and totalChunks becomes 17 * 3 = 51.
            val chunksPerSize = Math.ceil(maxChunkCount.toDouble() / uploadSizeCount).toInt()
            val threadsUrls = HashMap<String, Int>()
            threadsUrls["upload"] = chunksPerSize
            threadsUrls["download"] = downloadConfig.getAttribute("threadsperurl").toInt()
            val threadCounts = HashMap<String, Int>()
            threadCounts["upload"] = uploadElements.getAttribute("threads").toInt()
            // Doubled here; runDownloadTest later caps it by the processor count.
            threadCounts["download"] = serverConfig.getAttribute("threadcount").toInt() * 2
            val testLength = HashMap<String, Int>()
            testLength["upload"] = uploadElements.getAttribute("testlength").toInt()
            testLength["download"] = downloadConfig.getAttribute("testlength").toInt()
            viewClickListener.clientInfo = clientInfo
            val parsedIgnores = serverIgnores.map { it.toInt() }
            val mergedIgnores = parsedIgnores.toMutableList()
            mergedIgnores.addAll(viewClickListener.ignoredIds)
            // Passing through a HashSet removes ids found in both lists, so [3, 7] plus [7, 9]
            // gives three ids. The resulting order is not preserved.
            viewClickListener.ignoredIds = ArrayList(HashSet(mergedIgnores))
            val publicIp = clientInfo["ip"]
            viewClickListener.sizeLists = sizeLists
            viewClickListener.threadCounts = threadCounts
            viewClickListener.totalChunks = chunksPerSize * uploadSizeCount
            resultSpeedTest.ipPublic = publicIp
            resultSpeedTest.ispConnect = clientInfo["isp"]
            resultSpeedTest.ssid = getNetworkName(AdManager.getApp())
            val localIpAddress = getLocalIpAddress(AdManager.getApp())
            resultSpeedTest.ipLocal = localIpAddress ?: "127.0.0.1"
            val connectivityManager = AdManager.getApp().getSystemService("connectivity") as ConnectivityManager
            val isCellular: Boolean
            // From API 23 on, transport flags come from NetworkCapabilities; older releases use
            // the legacy network type. Both branches treat 0 as cellular, and a missing network
            // counts as not cellular.
            if (Build.VERSION.SDK_INT >= 23) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
                isCellular = networkCapabilities?.hasTransport(0) ?: false
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                isCellular = activeNetworkInfo != null && activeNetworkInfo.type == 0
            }
            resultSpeedTest.lte = isCellular
            // The config is stored on the result before the runner receives onConfigLoaded.
            resultSpeedTest.config = viewClickListener
            val speedTestRunner = requestMap as SpeedTestRunner?
            speedTestRunner?.onConfigLoaded(viewClickListener)
            return true
        } catch (e: Exception) {
        }
        // Reached only after an exception. The error goes out only when both the runner and its
        // delegate are set.
        val speedTestRunner = requestMap as SpeedTestRunner?
        if (speedTestRunner != null) {
            speedTestRunner.delegate?.onError(ProfileListenerHost.LoadConfig)
        }
        return false
    }

    /**
     * Downloads the static server list. Any id in ignoredIds is recorded in skippedIds; every
     * other server gets a "d" entry with its distance in km from the client's lat and lon. Those
     * coordinates come from loadConfig, so that method must run first.
     */
    fun fetchServerList(): List<HashMap<String, String>> {
        val viewClickListener = referenceQueue as ViewClickListener
        val servers = ArrayList<HashMap<String, String>>()
        try {
            val httpURLConnection = URL("https://c.speedtest.net/speedtest-servers-static.php").openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            val serverList = try {
                httpURLConnection.connect()
                httpURLConnection.inputStream.use {
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).getElementsByTagName("server")
                }
            } finally {
                httpURLConnection.disconnect()
            }
            // An exception on one server ends the loop, but servers already added are kept, then
            // sorted and stored.
            for (i in 0 until serverList.length) {
                val server = attributesToMap(serverList.item(i) as Element)
                val id = server["id"]!!.toInt()
                if (viewClickListener.ignoredIds.contains(id)) {
                    viewClickListener.skippedIds.add(id)
                } else {
                    // The client coordinates are read for every server. If they are missing, the
                    // first non-ignored server throws and the stored list stays empty.
                    val clientLat = viewClickListener.clientInfo["lat"]!!.toDouble()
                    val clientLon = viewClickListener.clientInfo["lon"]!!.toDouble()
                    val serverLat = server["lat"]!!.toDouble()
                    val serverLon = server["lon"]!!.toDouble()
                    val distance: Double
                    // Identical coordinates skip the trigonometry and give exactly 0.0.
                    if (clientLat == serverLat && clientLon == serverLon) {
                        distance = 0.0
                    } else {
                        // Haversine distance in kilometres
                        val deltaLat = Math.toRadians(serverLat - clientLat)
                        val deltaLon = Math.toRadians(serverLon - clientLon)
                        val latSin = Math.sin(deltaLat / 2)
                        val lonSin = Math.sin(deltaLon / 2)
                        val haversine = latSin * latSin +
                            Math.cos(Math.toRadians(clientLat)) * Math.cos(Math.toRadians(serverLat)) * lonSin * lonSin
                        // Uses an Earth radius of 6371 km. For example, two points on one meridian
                        // one degree of latitude apart come out at about 111.19 km.
                        distance = Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * 2 * 6371.0
                    }
                    server["d"] = distance.toString()
                    servers.add(server)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The list is put in the order SortComparator(0) gives and then replaces config.servers,
        // even when it is empty.
        servers.sortWith(SortComparator(0))
        viewClickListener.servers = servers
        // An empty list triggers the GetServer error, and the empty list is still returned.
        if (servers.isEmpty()) {
            val speedTestRunner = requestMap as SpeedTestRunner?
            if (speedTestRunner != null) {
                speedTestRunner.delegate?.onError(ProfileListenerHost.GetServer)
            }
        }
        return viewClickListener.servers
    }

    /**
     * Builds a connection without connecting, so the caller decides when connect() runs;
     * findBestServer relies on this to time only the connect. The connect timeout is 10,000 ms, a
     * browser User-Agent header is sent, and doOutput is changed only when true.
     */
    fun openConnection2(urlString: String, method: String, doOutput: Boolean): HttpURLConnection {
        val url = URL(urlString)
        val httpURLConnection: HttpURLConnection
        if (url.protocol == "https") {
            val httpsURLConnection = url.openConnection() as HttpsURLConnection
            httpURLConnection = httpsURLConnection
        } else {
            httpURLConnection = url.openConnection() as HttpURLConnection
        }
        httpURLConnection.connectTimeout = 10000
        httpURLConnection.requestMethod = method
        httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36")
        if (doOutput) {
            httpURLConnection.doOutput = true
        }
        return httpURLConnection
    }

    companion object {
        @JvmStatic
        fun getNetworkName(speedTestAppTQC: SpeedTestAppTQC): String {
            val connectivityManager = speedTestAppTQC.getSystemService("connectivity") as ConnectivityManager
            // Transport 1 and legacy type 1 are handled as Wi-Fi here, and 0 as cellular.
            if (Build.VERSION.SDK_INT >= 23) {
                val activeNetwork = connectivityManager.activeNetwork
                    ?: return speedTestAppTQC.getString(R.string.text_network_disconnect)
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return speedTestAppTQC.getString(R.string.text_network_disconnect)
                return if (networkCapabilities.hasTransport(1)) {
                    val wifiManager = speedTestAppTQC.applicationContext.getSystemService("wifi") as WifiManager
                    val ssid = wifiManager.connectionInfo.ssid
                    ssid?.removePrefix("\"")?.removeSuffix("\"") ?: speedTestAppTQC.getString(R.string.ssid_default)
                } else if (networkCapabilities.hasTransport(0)) {
                    AppUtils.getNetworkTypeName(speedTestAppTQC)
                } else {
                    speedTestAppTQC.getString(R.string.text_network_unknown)
                }
            }
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                ?: return speedTestAppTQC.getString(R.string.text_network_disconnect)
            return when (activeNetworkInfo.type) {
                0 -> AppUtils.getNetworkTypeName(speedTestAppTQC)
                1 -> {
                    val wifiManager = speedTestAppTQC.applicationContext.getSystemService("wifi") as WifiManager
                    val ssid = wifiManager.connectionInfo.ssid
                    ssid?.removePrefix("\"")?.removeSuffix("\"") ?: speedTestAppTQC.getString(R.string.ssid_default)
                }
                else -> speedTestAppTQC.getString(R.string.text_network_unknown)
            }
        }

        @JvmStatic
        fun getLocalIpAddress(speedTestAppTQC: SpeedTestAppTQC): String? {
            val connectivityManager = speedTestAppTQC.getSystemService("connectivity") as ConnectivityManager
            var hostAddress: String? = null
            if (Build.VERSION.SDK_INT >= 23) {
                val activeNetwork = connectivityManager.activeNetwork ?: return null
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return null
                if (networkCapabilities.hasTransport(1)) {
                    val wifiManager = speedTestAppTQC.applicationContext.getSystemService("wifi") as WifiManager
                    val ipAddress = wifiManager.connectionInfo.ipAddress
                    // The IPv4 address is reported with its lowest byte first
                    val addressBytes = byteArrayOf(
                        (ipAddress and 0xff).toByte(),
                        (ipAddress shr 8 and 0xff).toByte(),
                        (ipAddress shr 16 and 0xff).toByte(),
                        (ipAddress shr 24 and 0xff).toByte()
                    )
                    try {
                        // For example, an ipAddress of 0x0101A8C0 gives the bytes C0, A8, 01, 01
                        // and the text 192.168.1.1. An UnknownHostException leaves the result
                        // null.
                        hostAddress = InetAddress.getByAddress(addressBytes).hostAddress
                    } catch (e: UnknownHostException) {
                    }
                    return hostAddress
                }
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return null
                if (activeNetworkInfo.type == 1) {
                    val wifiManager = speedTestAppTQC.applicationContext.getSystemService("wifi") as WifiManager
                    val ipAddress = wifiManager.connectionInfo.ipAddress
                    val addressBytes = byteArrayOf(
                        (ipAddress and 0xff).toByte(),
                        (ipAddress shr 8 and 0xff).toByte(),
                        (ipAddress shr 16 and 0xff).toByte(),
                        (ipAddress shr 24 and 0xff).toByte()
                    )
                    try {
                        hostAddress = InetAddress.getByAddress(addressBytes).hostAddress
                    } catch (e: UnknownHostException) {
                    }
                }
            }
            return hostAddress
        }

        @JvmStatic
        fun attributesToMap(element: Element): HashMap<String, String> {
            val map = HashMap<String, String>()
            val attributes = element.attributes
            for (i in 0 until attributes.length) {
                val node = attributes.item(i)
                map[node.nodeName] = node.nodeValue
            }
            return map
        }
    }
}
