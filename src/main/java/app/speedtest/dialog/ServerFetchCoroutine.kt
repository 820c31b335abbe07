/*
 * Loads speed-test servers for the dialog's chosen language into both item lists, then runs a
 * main-thread follow-up: clearing the filter on success, hiding the progress indicator on failure.
 */
package app.speedtest.dialog

import app.speedtest.ProfileProvider
import com.zalravex.solution.speed.test.model.LanguageModelTQC
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

suspend fun ServerFetchCoroutine(viewModel: LanguageDialog, languageModel: LanguageModelTQC) {
    val serverList = ProfileProvider.getApiService(viewModel.context).getSpeedTestServers(languageModel.language).awaitResponse()
    if (serverList.isSuccessful) {
        // A null body, data or result adds nothing instead of failing.
        viewModel.pendingItems.addAll(serverList.body()?.data?.result.orEmpty())
        viewModel.items.addAll(viewModel.pendingItems)
        CoroutineScope(Dispatchers.Main).launch { ClearFilterCoroutine(viewModel, null).invokeSuspend(Unit) }
    } else {
        CoroutineScope(Dispatchers.Main).launch { HideProgressCoroutine(viewModel, null).invokeSuspend(Unit) }
    }
}
