package transfer

import app.speedtest.SpeedTestState
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Upload test worker: posts data in chunks to the chosen server until stopped or five seconds
 * have passed.
 */
class TransferTask(
    val byteDataList: List<Int>,
    val index: AtomicInteger,
    val listenerSpeedTest: SpeedTestState,
    val appConfig: AtomicLong?,
) : Runnable {
    override fun run() {
        val appConfigNew = listenerSpeedTest.config
        try {
            // t0 is taken once, so the five-second limit covers all requests together.
            val t0 = System.currentTimeMillis()
            val byteCount = byteDataList[index.get()]
            // The payload is all zero bytes, and its size is picked from the list by the
            // index.
            val byteData = ByteArray(byteCount)
            while (listenerSpeedTest.running) {
                // A missing server or url throws here and ends the upload through the catch.
                val conn = listenerSpeedTest.openConnection(appConfigNew.bestServer!!["url"]!!, "POST", true)
                try {
                conn.setRequestProperty("Content-Length", byteCount.toString())
                val os = conn.outputStream
                os.use {
                    var written = 0
                    // running is checked per chunk, so a stop takes effect partway through a
                    // request.
                    while (written < byteCount && listenerSpeedTest.running) {
                        // Writes at most 0x9000 (36864) bytes at a time. For example, 100000
                        // bytes go out as 36864, 36864 and 26272.
                        val write = Math.min(byteCount - written, 0x9000)
                        it.write(byteData, written, write)
                        it.flush()
                        written += write
                        // The counter grows as each chunk is written, even if the request
                        // later fails.
                        appConfig!!.addAndGet(write.toLong())
                    }
                }
                // Wait for response
                conn.inputStream.read()
                } finally {
                    conn.disconnect()
                }
                val t1 = System.currentTimeMillis()
                // The limit is checked only after a whole request finishes, so the last
                // request can run past five seconds.
                if (t1 - t0 >= 5000) {
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
