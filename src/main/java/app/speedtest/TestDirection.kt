package app.speedtest

/** The transfer direction that a speed sample or progress event belongs to. */
enum class TestDirection {
    Download,
    Upload,
}
