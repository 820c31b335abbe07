package app.speedtest.ui

import app.database.SpeedResultsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Loads the next page of results unless a load is already running
suspend fun loadList(owner: SpeedTestFragment2) {
    val adapter = owner.adapterHolder.value
    val data = if (adapter.enabled) {
        emptyList()
    } else {
        adapter.enabled = true
        withContext(Dispatchers.IO) {
            SpeedResultsLoader(adapter).load()
        }
    }
    owner.mainScope.launch {
        owner.listeners.addAll(data)
        owner.updateEmptyState(data.isEmpty())
    }
}
