/*
 * Filters the adapter's serverList by a free-text query off the UI thread, then publishes a copy
 * of the matches into filteredList and refreshes the adapter.
 */
package app.filter

import android.widget.Filter
import com.zalravex.solution.speed.test.model.ServerTQC
import java.util.Locale

/**
 * Free-text filter for the server list panel: matches against both
 * [ServerTQC.name] and [ServerTQC.sponsor], case-insensitive.
 */
class ServerFilter(private val adapter: ServerAdapter) : Filter() {
    override fun performFiltering(text: CharSequence?): FilterResults {
        // The query is lowercased and trimmed, so "  Fast " looks for "fast"; a null or blank
        // query keeps the whole list.
        val needle = text?.toString()?.lowercase(Locale.ROOT)?.trim()
        val results = FilterResults()
        val filtered: List<ServerTQC> =
            if (!needle.isNullOrEmpty()) {
                adapter.serverList.filter { s ->
                    s.name.lowercase(Locale.ROOT).contains(needle) ||
                        s.sponsor.lowercase(Locale.ROOT).contains(needle)
                }
            } else {
                adapter.serverList
            }
        results.values = filtered
        return results
    }

    override fun publishResults(text: CharSequence?, results: FilterResults?) {
        @Suppress("UNCHECKED_CAST")
        adapter.filteredList = ArrayList(results?.values as List<ServerTQC>)
        adapter.notifyDataSetChanged()
    }
}
