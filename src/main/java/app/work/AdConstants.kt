package app.work

/**
 * The ad unit ids, set from remote config (keys ID_NATIVE_2 ... ID_REWARD_2). Until a fetch
 * succeeds they hold the defaults of res/xml/remote_config_defaults.
 */
object AdConstants {
    @JvmField
    var idNative: String = "speedtest-native"

    @JvmField
    var idOpen: String = "speedtest-open"

    @JvmField
    var idInter: String = "speedtest-inter"

    @JvmField
    var idBanner: String = "speedtest-banner"

    @JvmField
    var idReward: String = "speedtest-reward"
}
