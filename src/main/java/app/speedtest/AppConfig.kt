package app.speedtest

/**
 * Settings and server data of one speed test: filled from speedtest-config.php and the server
 * list, or preset with a chosen server (bestServer).
 */
class AppConfig {
    @JvmField
    var timeoutSeconds: Long = 0L

    @JvmField
    var enabled: Boolean = false

    // The chosen server's attributes (url, lat, lon, name, sponsor, host, ...).
    @JvmField
    var bestServer: Map<String, String>? = null

    // Server attributes from the server list, with "d", the distance in km.
    @JvmField
    var servers: List<HashMap<String, String>> = ArrayList()

    // The "client" element of the config: ip, isp, lat, lon.
    @JvmField
    var clientInfo: HashMap<String, String> = HashMap()

    @JvmField
    var ignoredIds: List<Int> = ArrayList()

    @JvmField
    var skippedIds: MutableList<Int> = ArrayList()

    // Transfer sizes in bytes, by direction ("download", "upload").
    @JvmField
    var transferSizes: Map<String, List<Int>> = HashMap()

    // Thread counts by direction ("download", "upload").
    @JvmField
    var threads: Map<String, Int> = HashMap()

    @JvmField
    var singleThread: Boolean = false

    // Milliseconds between two speed samples.
    @JvmField
    var sampleInterval: Long = 100L

    // Most upload transfers started at once.
    @JvmField
    var connections: Int = 0
}
