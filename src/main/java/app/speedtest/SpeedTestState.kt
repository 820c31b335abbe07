/*
 * Runs the speed test steps for one ResultSpeedTest and its AppConfig, in an order the data
 * requires. loadConfig works only while running is true and fills the config with client location,
 * ignored ids, transfer sizes and thread counts. getServers needs that location to attach a
 * distance "d" to each server, findBestServer needs "d" to filter before probing latency, and
 * download measures throughput. Results are written into test, and progress and failures go to
 * runner and its listener when they are set.
 */
package app.speedtest

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import app.util.AppUtils
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException

import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * The speed test driver for a [ResultSpeedTest]: loads the config, lists the servers, picks the
 * best one and runs the download phase.
 */
class SpeedTestState {
    // The runner that receives the progress events.
    @JvmField
    var runner: SpeedTestRunner? = null

    // The test configuration.
    @JvmField
    val config: AppConfig

    /**
     * Read only by loadConfig, which returns false while this flag is false.
     */
    @JvmField
    var running: Boolean = false

    // The test result.
    @JvmField
    val test: ResultSpeedTest

    @JvmField
    var trustAllHostnameVerifier: TrustAllHostnameVerifier? = null

    /**
     * running stays false here, so loadConfig returns false until something else sets it to true.
     */
    constructor(resultSpeedTest: ResultSpeedTest) {
        // runner stays null here, so onResult, onConfigLoaded and every failure callback are
        // skipped until a caller assigns it.
        test = resultSpeedTest
        config = resultSpeedTest.config
        trustAllHostnameVerifier = TrustAllHostnameVerifier()
    }

    /** Measures the standard deviation of five connection times to the server's url. */
    fun calculateJitter(map: Map<String, String>): Double {
        // A missing "url" key throws NullPointerException before any attempt is made; it is not
        // caught here.
        val url = map["url"]!!
        val latencies = ArrayList<Long>()
        // Evaluates to 20.0. It is added to the result's drop at most once per call, because the
        // first failure returns.
        val dropStep = 1.0f / 5 * 100
        for (attempt in 1..5) {
            // Each sample covers opening the URL plus connect(); the later disconnect is not
            // timed.
            val startTime = System.currentTimeMillis()
            try {
                val httpURLConnection = URL(url).openConnection() as HttpURLConnection
                httpURLConnection.connect()
                latencies.add(System.currentTimeMillis() - startTime)
                httpURLConnection.disconnect()
            } catch (e: Exception) {
                // Any failed attempt raises drop by 20 and returns -1.0, so no deviation is ever
                // computed from fewer than five samples.
                e.printStackTrace()
                val resultSpeedTest = test
                resultSpeedTest.drop = resultSpeedTest.drop + dropStep
                return -1.0
            }
        }
        // Population standard deviation. For example, samples of 20, 20, 20, 24 and 26 ms have a
        // mean of 22 and squared deviations of 4, 4, 4, 4 and 16. Their average is 6.4, giving
        // about 2.53 ms.
        val mean = latencies.average()
        val squaredDeviations = latencies.map { Math.pow(it - mean, 2.0) }
        return Math.sqrt(squaredDeviations.average())
    }

    @Throws(InterruptedException::class)
    fun download(urls: ArrayList<String>, viewClickListener: AppConfig) {
        // One thread in single-thread mode. Otherwise threads["download"] (1 if absent) is capped
        // at processors minus one, with a floor of 1. For example, 6 on an 8-core device stays 6,
        // and any value on a 2-core device becomes 1.
        var threads: Int
        if (viewClickListener.singleThread) {
            threads = 1
        } else {
            threads = viewClickListener.threads["download"] ?: 1
            var availableProcessors = Runtime.getRuntime().availableProcessors() - 1
            if (availableProcessors <= 0) {
                availableProcessors = 1
            }
            threads = Math.min(threads, availableProcessors)
        }
        val downloadPool = Executors.newFixedThreadPool(threads)
        val reporterPool = Executors.newScheduledThreadPool(1)
        // A single atomic counter is shared by every TransferWorker and the reporter, so additions
        // from parallel pool threads are not lost.
        val downloadedBytes = AtomicLong(0L)
        val startTime = System.currentTimeMillis()
        // The reporter starts with no initial delay and runs every sampleInterval, reading the same
        // byte counter the download tasks add to.
        reporterPool.scheduleWithFixedDelay(SpeedReporter(startTime, downloadedBytes, this, 0), 0L, viewClickListener.sampleInterval, TimeUnit.MILLISECONDS)
        for (url in urls) {
            // Each worker's start time is taken at submission, not when a pool thread picks it up.
            val taskStartTime = System.currentTimeMillis()
            downloadPool.submit(TransferWorker(this, url, viewClickListener, downloadedBytes, taskStartTime, 0))
        }
        // shutdown only refuses new submissions; queued workers still run.
        downloadPool.shutdown()
        // Wait at most ten seconds for the downloads to finish
        while (!downloadPool.isTerminated && System.currentTimeMillis() - startTime < 10000) {
            // After ten seconds the wait ends even if workers are still running, and the result
            // uses whatever bytes were counted by then.
            Thread.sleep(100L)
        }
        // The reporter stops only after the download wait and gets ten seconds to finish before
        // being cancelled. An interrupt during the wait cancels it and restores the thread's
        // interrupt flag.
        reporterPool.shutdown()
        try {
            if (!reporterPool.awaitTermination(10L, TimeUnit.SECONDS)) {
                reporterPool.shutdownNow()
            }
        } catch (e: InterruptedException) {
            reporterPool.shutdownNow()
            Thread.currentThread().interrupt()
        }
        // Measured until after the reporter stops. For example, 12,500,000 bytes over 5 s gives
        // 12,500,000 * 8 / 5 = 20,000,000 bits per second.
        val elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0
        val bitsPerSecond = downloadedBytes.get() * 8 / elapsedSeconds
        test.update(TestDirection.Download, bitsPerSecond, downloadedBytes.get())
    }

    /**
     * When any server is under 250 km, config.servers is replaced by just those, and later calls
     * see only the near list. If no probe succeeds, this returns whatever bestServer the config
     * already held, possibly null or a value from an earlier call.
     */
    fun findBestServer(withLatency: Boolean): Map<String, String>? {
        val nearServers = ArrayList<HashMap<String, String>>()
        val viewClickListener = config
        for (server in viewClickListener.servers) {
            // "d" is the distance in km that getServers stores, so that method must run
            // first. If no server is under 250 km, the full list is kept.
            if (server["d"]!!.toDouble() < 250.0) {
                nearServers.add(server)
            }
        }
        if (!nearServers.isEmpty()) {
            viewClickListener.servers = nearServers
        }
        // At most the first 100 servers, in the order getServers sorted them, are probed.
        val count = Math.min(100.0, viewClickListener.servers.size.toDouble()).toInt()
        var bestLatency = Double.MAX_VALUE
        var bestServer: HashMap<String, String>? = null
        for (index in 0 until count) {
            try {
                val url = viewClickListener.servers[index]["url"]!!
                // The connection is built before startTime is read, so setup time is excluded.
                // Only connect(), bounded by the 10 s timeout, is measured.
                val httpURLConnection = openConnection(url, "GET", false)
                val startTime = System.currentTimeMillis()
                httpURLConnection.connect()
                val elapsed = System.currentTimeMillis() - startTime
                val latency = elapsed.toDouble()
                // A connect of 0 or 1 ms (a server next door) counts too. On a tie the earlier server wins.
                if (latency < bestLatency) {
                    bestServer = viewClickListener.servers[index]
                    bestLatency = latency
                }
                httpURLConnection.disconnect()
            } catch (e: Exception) {
                // A server whose probe throws is skipped. If all of them throw, bestServer stays
                // null and the failure branch runs.
                e.printStackTrace()
            }
        }
        if (bestServer != null) {
            val locale = Locale.US
            bestServer["latency"] = String.format(locale, "%.2f", bestLatency)
            // The distance is rewritten in place to two decimals inside the map that the config
            // keeps.
            bestServer["d"] = String.format(locale, "%.2f", bestServer["d"]!!.toDouble())
            viewClickListener.bestServer = bestServer
            val resultSpeedTest = test
            if (withLatency) {
                resultSpeedTest.latency = String.format(locale, "%.2f", bestLatency).toDouble()
                // Measured only when requested. It may be -1.0, in which case calculateJitter has
                // already raised the result's drop.
                resultSpeedTest.jitter = calculateJitter(bestServer)
            }
            resultSpeedTest.updateServer(AppUtils.parseServer(bestServer))
            // onResult is sent only after latency, jitter and server have all been written to the
            // result.
            val speedTestRunner = runner
            speedTestRunner?.onResult(resultSpeedTest)
        } else {
            val speedTestRunner = runner
            if (speedTestRunner != null) {
                speedTestRunner.listener?.onFailure(TestFailure.FindBestServer)
            }
        }
        return viewClickListener.bestServer
    }

    /**
     * On success it fills the config and the result, notifies onConfigLoaded and returns true. Any
     * exception, including a missing tag, a missing attribute or a non-numeric value, is swallowed
     * and reported as a LoadConfig failure with a false return.
     */
    fun loadConfig(): Boolean {
        val resultSpeedTest = test
        val viewClickListener = config
        if (!running) {
            return false
        }
        try {
            // The system property "speedtest.config.url", when set, replaces the default config
            // address.
            val httpURLConnection = URL(System.getProperty("speedtest.config.url", "https://www.speedtest.net/speedtest-config.php")).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            // connect() runs before the try, so the finally that disconnects covers only reading
            // and parsing.
            httpURLConnection.connect()
            val documentElement = try {
                httpURLConnection.inputStream.use {
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
                }
            } finally {
                httpURLConnection.disconnect()
            }
            // item(0) returns null when a tag is absent, and the cast then throws into the catch
            // below.
            val serverConfig = documentElement.getElementsByTagName("server-config").item(0) as Element
            val downloadConfig = documentElement.getElementsByTagName("download").item(0) as Element
            val uploadElements = documentElement.getElementsByTagName("upload").item(0) as Element
            val clientInfo = attributesToMap(documentElement.getElementsByTagName("client").item(0) as Element)
            val ignoreIdsAttribute = serverConfig.getAttribute("ignoreids")
            // Trailing empty pieces are dropped, so "12,40," gives ["12", "40"] and an empty
            // attribute gives an empty list. An empty piece in the middle reaches toInt and
            // throws.
            val serverIgnores = listOf(*ignoreIdsAttribute.split(Pattern.compile(",")).dropLastWhile { it.isEmpty() }.toTypedArray())
            val ratio = uploadElements.getAttribute("ratio").toInt()
            val maxChunkCount = uploadElements.getAttribute("maxchunkcount").toInt()
            val uploadSizes = intArrayOf(65536, 131072, 262144, 524288, 1048576, 20000000)
            val transferSizes = HashMap<String, List<Int>>()
            val uploadSizeList = ArrayList<Int>()
            // The range is inclusive, so ratio 3 takes the first four sizes. Any ratio above 5
            // indexes past the six entries and throws.
            for (index in 0..ratio) {
                uploadSizeList.add(uploadSizes[index])
            }
            transferSizes["upload"] = uploadSizeList
            transferSizes["download"] = mutableListOf(250000, 500000, 1000000, 2000000, 4000000, 7500000, 10000000, 15000000, 20000000, 30000000)
            val uploadSizeCount = transferSizes["upload"]!!.size
            // Rounds up. For example, maxchunkcount 48 with ratio 3 (four sizes) gives ceil(12.0)
            // = 12, and connections becomes 12 * 4 = 48.
            val chunksPerSize = Math.ceil(maxChunkCount.toDouble() / uploadSizeCount).toInt()
            val threadsUrls = HashMap<String, Int>()
            threadsUrls["upload"] = chunksPerSize
            threadsUrls["download"] = downloadConfig.getAttribute("threadsperurl").toInt()
            val threads = HashMap<String, Int>()
            threads["upload"] = uploadElements.getAttribute("threads").toInt()
            // The server's thread count is doubled before download caps it by processor
            // count.
            threads["download"] = serverConfig.getAttribute("threadcount").toInt() * 2
            val testLength = HashMap<String, Int>()
            testLength["upload"] = uploadElements.getAttribute("testlength").toInt()
            testLength["download"] = downloadConfig.getAttribute("testlength").toInt()
            viewClickListener.clientInfo = clientInfo
            val parsedIgnores = serverIgnores.map { it.toInt() }
            val mergedIgnores = parsedIgnores.toMutableList()
            mergedIgnores.addAll(viewClickListener.ignoredIds)
            // Ids already in the config are merged in and deduplicated through a HashSet, whose
            // order is not preserved.
            viewClickListener.ignoredIds = ArrayList(HashSet(mergedIgnores))
            val publicIp = clientInfo["ip"]
            viewClickListener.transferSizes = transferSizes
            viewClickListener.threads = threads
            viewClickListener.connections = chunksPerSize * uploadSizeCount
            resultSpeedTest.ipPublic = publicIp
            resultSpeedTest.ispConnect = clientInfo["isp"]
            resultSpeedTest.ssid = getNetworkName(SpeedTestAppTQC.instance)
            val localIpAddress = getLocalIpAddress(SpeedTestAppTQC.instance)
            resultSpeedTest.ipLocal = localIpAddress ?: "127.0.0.1"
            val connectivityManager = SpeedTestAppTQC.instance.getSystemService("connectivity") as ConnectivityManager
            val isCellular: Boolean
            // API 23 and later check NetworkCapabilities; older releases use the legacy type.
            // Transport or type 0 counts as cellular, and no active network counts as not
            // cellular.
            if (Build.VERSION.SDK_INT >= 23) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
                isCellular = networkCapabilities?.hasTransport(0) ?: false
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                isCellular = activeNetworkInfo != null && activeNetworkInfo.type == 0
            }
            resultSpeedTest.isLte = isCellular
            // The config is stored on the result before the runner hears onConfigLoaded.
            resultSpeedTest.config = viewClickListener
            val speedTestRunner = runner
            speedTestRunner?.onConfigLoaded(viewClickListener)
            return true
        } catch (e: Exception) {
        }
        // Reached only after an exception. The failure is reported only when both the runner and
        // its listener are set.
        val speedTestRunner = runner
        if (speedTestRunner != null) {
            speedTestRunner.listener?.onFailure(TestFailure.LoadConfig)
        }
        return false
    }

    /**
     * Servers whose id is in ignoredIds are recorded in skippedIds and left out. Each other server
     * gets a "d" entry with its distance in km from the client's lat and lon, which loadConfig
     * stores, so that method must run first.
     */
    fun getServers(): List<HashMap<String, String>> {
        val viewClickListener = config
        val servers = ArrayList<HashMap<String, String>>()
        try {
            // The system property "speedtest.servers.url", when set, replaces the default list
            // address.
            val httpURLConnection = URL(System.getProperty("speedtest.servers.url", "https://c.speedtest.net/speedtest-servers-static.php")).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            val serverList = try {
                httpURLConnection.inputStream.use {
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).getElementsByTagName("server")
                }
            } finally {
                httpURLConnection.disconnect()
            }
            // An exception on one server ends the loop, but servers added before it are kept, then
            // sorted and stored.
            for (i in 0 until serverList.length) {
                val server = attributesToMap(serverList.item(i) as Element)
                val id = server["id"]!!.toInt()
                if (viewClickListener.ignoredIds.contains(id)) {
                    viewClickListener.skippedIds.add(id)
                } else {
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
                        // Uses a radius of 6371 km. For example, (0, 0) and (0, 1) on the equator
                        // come out at about 111.19 km.
                        distance = Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * 2 * 6371.0
                    }
                    server["d"] = distance.toString()
                    servers.add(server)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Put in the order SortComparator(0) gives, then stored in the config even when empty.
        servers.sortWith(SortComparator(0))
        viewClickListener.servers = servers
        // An empty result is reported as a GetServer failure, and the empty list is still
        // returned.
        if (servers.isEmpty()) {
            val speedTestRunner = runner
            if (speedTestRunner != null) {
                speedTestRunner.listener?.onFailure(TestFailure.GetServer)
            }
        }
        return viewClickListener.servers
    }

    /**
     * Returns an unconnected connection, so the caller decides when connect() runs; findBestServer
     * times exactly that call. It sets a 10,000 ms connect timeout and a browser User-Agent
     * header, and changes doOutput only when true.
     */
    fun openConnection(urlString: String, method: String, doOutput: Boolean): HttpURLConnection {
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
                        // For example, an ipAddress of 0x6400000A gives the bytes 0A, 00, 00, 64
                        // and the text 10.0.0.100. An UnknownHostException leaves the result null.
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
