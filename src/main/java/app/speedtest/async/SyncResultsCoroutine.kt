package app.speedtest.async

import app.speedtest.ProfileProvider
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.rest.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

/**
 * Sends the stored speed-test results that have no `id_network` yet to the API.
 * If there is nothing to send, a job is launched in the application scope and
 * the sync stops. If the server accepts the batch (error code "0"), the results
 * are written back through the DAO and another job is launched in the
 * application scope.
 */
class SyncResultsCoroutine(val app: SpeedTestAppTQC) {

    suspend fun run() {
        val results = app.cacheStore.getResultSpeedTestWithoutNetworkId()
        if (results.isEmpty()) {
            // With nothing to send, no request is made. This path launches ReloadDataBroadcast,
            // while the success path launches ReloadDataAction.
            app.applicationScope.launch(block = ReloadDataBroadcast(app, null) as suspend CoroutineScope.() -> Unit)
            return
        }
        val response = ProfileProvider.getApiService(app)
            .syncSpeedTestResults(ApiService.SpeedTestSyncRequest(results))
            .awaitResponse()
        if (response.isSuccessful) {
            val payload = response.body()
            if (payload != null && payload.errorCode == "0") {
                // Results are written back only when the response is successful, has a body and
                // reports error code "0". Any other outcome writes nothing and launches no job.
                app.cacheStore.insertAllResultSpeedTest(results)
                app.applicationScope.launch(block = ReloadDataAction(app, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
