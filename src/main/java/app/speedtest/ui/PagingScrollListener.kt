/*
 * Triggers paging from scroll events. loading starts true and is cleared once the item count grows
 * past lastItemCount. It is set again when the last visible position plus five reaches the item
 * count; the adapter then shows its loading row and loadList runs on ioScope.
 */
package app.speedtest.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/** Loads the next page once the list is scrolled close to its end. */
class PagingScrollListener(
    val owner: SpeedTestFragment2, layoutManager: RecyclerView.LayoutManager
) : RecyclerView.OnScrollListener() {
    val layoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager;
    var loading: Boolean = true
    var lastItemCount: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        // For example, with 20 items, reaching position 15 gives 20, which meets the threshold.
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 5
        if (loading) {
            if (totalItemCount > lastItemCount) {
                loading = false
                lastItemCount = totalItemCount
            }
        }
        if (!loading && lastVisibleItem >= totalItemCount) {
            loading = true
            owner.getAdapter().apply {
                showLoading = true
                val count = results.size
                if (count > 0) {
                    notifyItemChanged(count - 1)
                }
            }
            owner.ioScope.launch {
                loadList(owner)
            }
        }
    }
}
