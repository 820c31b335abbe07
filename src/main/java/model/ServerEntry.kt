package model

/**
 * One VPN server row of the VPN Gate list (api/iphone CSV), plus the flags the app sets. Its
 * OpenVPN profile is named countryCode + name.
 */
data class ServerEntry(
    // HostName
    @JvmField var name: String,
    // IP
    @JvmField var host: String,
    // Score
    @JvmField var priority: Int,
    @JvmField var ping: Int,
    @JvmField var speed: Long,
    // CountryLong
    @JvmField var countryName: String,
    // CountryShort
    @JvmField var countryCode: String,
    @JvmField var sessions: Int,
    @JvmField var uptime: Long,
    @JvmField var totalUsers: Long,
    @JvmField var totalTraffic: Long,
    @JvmField var logType: String,
    @JvmField var operator: String,
    @JvmField var message: String?,
    // OpenVPN_ConfigData_Base64
    @JvmField var config: String,
    @JvmField var locations: List<ServerDetail> = ArrayList(),
) {
    @JvmField
    var selected: Boolean = false

    // Shipped with the app rather than fetched.
    @JvmField
    var builtIn: Boolean = false
}
