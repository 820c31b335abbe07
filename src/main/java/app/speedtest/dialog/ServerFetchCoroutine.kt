package app.speedtest.dialog

import app.speedtest.ProfileProvider
import com.zalravex.solution.speed.test.model.LanguageModelTQC
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

suspend fun ServerFetchCoroutine(viewModel: ServerListViewModel, languageModel: LanguageModelTQC) {
    // Non-2xx responses take the failure path; a network error throws out of awaitResponse
    // instead.
    val serverList = ProfileProvider.getService(viewModel.context).getServerList(languageModel.language).awaitResponse()
    if (serverList.isSuccessful) {
        // A missing body or result adds nothing, but the success path still runs.
        viewModel.servers.addAll(serverList.body()?.data?.result.orEmpty())
        viewModel.items.addAll(viewModel.servers)
        CoroutineScope(Dispatchers.Main).launch { SuccessCoroutine(viewModel) }
    } else {
        CoroutineScope(Dispatchers.Main).launch { FailureCoroutine(viewModel) }
    }
}
