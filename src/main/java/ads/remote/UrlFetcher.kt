/*
 * Reads the body of a URL over HttpURLConnection and returns it as one string, through a static
 * fetch that needs no instance.
 */
package ads.remote

import app.ads.core.AdContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class UrlFetcher(val client: AdContext) {

    companion object {
        @JvmField
        val executor: ExecutorService = Executors.newCachedThreadPool()

        @JvmStatic
        fun fetch(url: String): String {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                val reader = BufferedReader(InputStreamReader(conn.inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    response.append(line)
                }
                return response.toString()
            } finally {
                conn.disconnect()
            }
        }
    }
}
