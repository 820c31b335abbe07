package app.work

/** The ad unit ids, set from remote config (keys ID_NATIVE_2 ... ID_REWARD_2). */
object AdConstants {
    @JvmField
    var idNative: String = ""

    @JvmField
    var idOpen: String = ""

    @JvmField
    var idInter: String = ""

    @JvmField
    var idBanner: String = ""

    @JvmField
    var idReward: String = ""
}
