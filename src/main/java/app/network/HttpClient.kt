package app.network

import app.device.DeviceEntry
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * GET client of the ad test-mode list, with the given connect and read timeout in seconds.
 * The list answers {"data": [{"deviceId": "..."}, ...]}.
 */
class HttpClient(val timeoutSeconds: Int) {

    suspend fun get(url: String): Result<List<DeviceEntry>> = withContext(Dispatchers.IO) {
        runCatching { parse(this@HttpClient, JSONObject(fetch(this@HttpClient, url))) }
    }

    companion object {
        /**
         * The body of a GET of the url; an error status throws.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fetch(client: HttpClient, url: String): String {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = client.timeoutSeconds * 1000
                conn.readTimeout = client.timeoutSeconds * 1000
                return conn.inputStream.bufferedReader().use { it.readText() }
            } finally {
                conn.disconnect()
            }
        }

        /**
         * The devices of the list's "data" array.
         */
        @JvmStatic
        fun parse(client: HttpClient, json: JSONObject): List<DeviceEntry> {
            val data = json.getJSONArray("data")
            return (0 until data.length()).map { DeviceEntry(data.getJSONObject(it).getString("deviceId")) }
        }
    }
}
