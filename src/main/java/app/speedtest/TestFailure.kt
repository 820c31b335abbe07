package app.speedtest

/** The stage at which a speed test stopped; reason names it in analytics events. */
enum class TestFailure(@JvmField val reason: String) {
    LoadConfig("load_config"),
    GetServer("get_server"),
    FindBestServer("find_best_server"),
    Download("download"),
}
