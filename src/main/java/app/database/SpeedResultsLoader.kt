/*
 * Loads the next page of speed-test results. When SpeedTestAppTQC.responseData is null, the page
 * comes from the local Room table; otherwise it comes from the remote API. Both paths increment
 * AppState.count before fetching, so each call moves one page forward, and both clear
 * AppState.enabled when they finish normally. Local pages hold up to 100 rows, newest first.
 * Remote pages request 20 items.
 */
package app.database

import app.speedtest.ProfileProvider
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.ArrayList
import java.util.Collections

class SpeedResultsLoader(private val state: AppState) {

    suspend fun load(): List<ResultSpeedTest> {

        // The local branch returns or throws from inside its try, so the remote code below runs
        // only when responseData is set.
        if (SpeedTestAppTQC.responseData == null) {
            state.count++

            val dao = state.lazyValue.value as ResultSpeedTestDao

            // count is incremented first, so page 1 starts at offset 0.
            val offset = (state.count - 1) * 100
            // Argument 1 is LIMIT and 2 is OFFSET, matching the order of the placeholders. A page
            // holds the newest rows not shown yet, oldest first (reversed below).
            val limit = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM results_speed_test ORDER BY id DESC LIMIT ? OFFSET ?) ORDER BY id", 2)
            limit.bindLong(1, 100)
            // Example with 250 rows and ids 1 to 250: call 1 (offset 0) returns ids 250 down to
            // 151, call 2 returns 150 down to 51, and call 3 returns 50 down to 1.
            limit.bindLong(2, offset.toLong())

            val db: RoomDatabase = dao.database
            // Room throws here if a suspending transaction is active, because the query below runs
            // blocking on the calling thread.
            db.assertNotSuspendingTransaction()
            val result = db.query(limit, null)

            try {
                // A missing column throws IllegalArgumentException before any row is read. The
                // finally block still closes the cursor and releases the query.
                val idIndex = result.getColumnIndexOrThrow("id")
                val latencyIndex = result.getColumnIndexOrThrow("latency")
                val downloadIndex = result.getColumnIndexOrThrow("download")
                val uploadIndex = result.getColumnIndexOrThrow("upload")
                val bytesReceivedIndex = result.getColumnIndexOrThrow("bytes_received")
                val bytesSentIndex = result.getColumnIndexOrThrow("bytes_sent")
                val jitterIndex = result.getColumnIndexOrThrow("jitter")
                val ssidIndex = result.getColumnIndexOrThrow("ssid")
                val ipPublicIndex = result.getColumnIndexOrThrow("ip_public")
                val ipLocalIndex = result.getColumnIndexOrThrow("ip_local")
                val ispConnectIndex = result.getColumnIndexOrThrow("isp_connect")
                val isLteIndex = result.getColumnIndexOrThrow("isLte")
                val timeSaveIndex = result.getColumnIndexOrThrow("time_save")
                val dropIndex = result.getColumnIndexOrThrow("drop")
                val deviceIndex = result.getColumnIndexOrThrow("device")
                val serverTestIndex = result.getColumnIndexOrThrow("server_test")
                val idNetworkIndex = result.getColumnIndexOrThrow("id_network")

                // The list is presized to the cursor's row count.
                return ArrayList<ResultSpeedTest>(result.count).apply {
                    while (result.moveToNext()) {
                        val resultSpeedTest = ResultSpeedTest()
                        resultSpeedTest.id = result.getLong(idIndex)
                        resultSpeedTest.latency = result.getDouble(latencyIndex)
                        resultSpeedTest.download = result.getDouble(downloadIndex)
                        resultSpeedTest.upload = result.getDouble(uploadIndex)
                        resultSpeedTest.bytesReceived = result.getLong(bytesReceivedIndex)
                        resultSpeedTest.bytesSent = result.getLong(bytesSentIndex)
                        resultSpeedTest.jitter = result.getDouble(jitterIndex)
                        // Text columns are checked with isNull so that SQL NULL becomes a Kotlin
                        // null. Numeric columns are read directly.
                        resultSpeedTest.ssid = if (result.isNull(ssidIndex)) null else result.getString(ssidIndex)
                        resultSpeedTest.ipPublic = if (result.isNull(ipPublicIndex)) null else result.getString(ipPublicIndex)
                        resultSpeedTest.ipLocal = if (result.isNull(ipLocalIndex)) null else result.getString(ipLocalIndex)
                        resultSpeedTest.ispConnect = if (result.isNull(ispConnectIndex)) null else result.getString(ispConnectIndex)

                        val isLte = result.getInt(isLteIndex)
                        // The flag is stored as an integer, and any non-zero value counts as true.
                        resultSpeedTest.isLte = isLte != 0
                        resultSpeedTest.timeSave = result.getLong(timeSaveIndex)
                        resultSpeedTest.drop = result.getFloat(dropIndex)

                        resultSpeedTest.device = if (result.isNull(deviceIndex)) null else result.getString(deviceIndex)
                        resultSpeedTest.serverTest = if (result.isNull(serverTestIndex)) null else result.getString(serverTestIndex)
                        resultSpeedTest.idNetwork = if (result.isNull(idNetworkIndex)) null else result.getString(idNetworkIndex)

                        add(resultSpeedTest)
                    }
                }.let { if (it.size > 1) it.toMutableList().apply { Collections.reverse(this) } else it.toList() }.also { state.enabled = false }
            } finally {
                // The cursor is closed before the query is released back to Room's pool.
                result.close()
                limit.release()
            }


        }
        state.count++
        var resultList: List<ResultSpeedTest> = emptyList()

        val responseListResultSpeedTestsLazyValue = try {
            // Passes the advanced page number and a page size of 20.
            ProfileProvider.getApiService(state.context).getSpeedTests(state.count, 20).execute()
        } catch (e: Exception) {
            // On a failed request the flag is still cleared, the page counter is stepped back so
            // the same page is requested again, and an empty list is returned.
            state.enabled = false
            // Stepping the counter back undoes the increment above, so the next call retries the
            // same page.
            state.count--
            return resultList
        }
        try {
            // A missing body, data or result, or an exception while reading them, yields an empty
            // list. In that case the page counter stays advanced.
            resultList = responseListResultSpeedTestsLazyValue.body()?.data?.result ?: emptyList()
        } catch (ignore: Exception) {

        }

        state.enabled = false
        return resultList
    }
}
