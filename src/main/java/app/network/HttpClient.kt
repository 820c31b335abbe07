package app.network

import app.device.DeviceEntry
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * GET client of the ad test-mode list, with the given connect and read timeout in seconds.
 * The list answers {"data": [{"deviceId": "..."}, ...]}.
 */
class HttpClient(private val timeoutSeconds: Int) {

    suspend fun get(url: String): Result<List<DeviceEntry>> = withContext(Dispatchers.IO) {
        runCatching {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = timeoutSeconds * 1000
                conn.readTimeout = timeoutSeconds * 1000
                val body = conn.inputStream.bufferedReader().use { it.readText() }
                val data = JSONObject(body).getJSONArray("data")
                (0 until data.length()).map { DeviceEntry(data.getJSONObject(it).getString("deviceId")) }
            } finally {
                conn.disconnect()
            }
        }
    }
}
