package app.traffic

/**
 * Device-wide bytes of one chart slice, Wi-Fi and mobile apart. TrafficStats2 builds one per slice.
 */
data class UsageBytes(val wifiBytes: Long, val mobileBytes: Long)
