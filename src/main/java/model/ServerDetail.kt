package model

/** One location of a VPN server: its address (code) and the place name. */
data class ServerDetail(
    @JvmField var code: String,
    @JvmField var name: String,
)
