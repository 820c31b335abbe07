/*
 * Clears and reloads the result list from the first page, loading off the main thread and updating
 * the tabs on mainScope. If a load is already running, nothing is added and only the tabs update.
 */
package app.speedtest.ui

import app.database.SpeedResultsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Clears the results and loads them again from the first page
suspend fun refreshList(owner: SpeedTestFragment2) {
    owner.listeners.clear()
    owner.adapterHolder.value.apply {
        if (!enabled) count = 0
    }
    val data = owner.adapterHolder.value.run {
        if (enabled) {
            emptyList()
        } else {
            enabled = true
            withContext(Dispatchers.IO) {
                SpeedResultsLoader(this@run).load()
            }
        }
    }
    owner.listeners.addAll(data)
    owner.mainScope.launch {
        owner.updateTabsState()
    }
}
