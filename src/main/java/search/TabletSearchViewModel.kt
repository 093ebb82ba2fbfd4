/*
 * Shows paged search rows as plain TextViews. submitList() collects a PagingData into a
 * PagingDataPresenter on the listener's lifecycle scope, every paging event redraws the whole
 * list, and binding reads rows by position, wiring history rows back to the SearchListener.
 */
package search

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView
import app.search2.items.DividerItem
import app.search2.items.HeaderItem
import app.search2.items.ResultCountMapper
import app.search2.items.SearchListItem
import app.search2.items.SearchResultState
import app.search2.items.TranslationItem
import com.melvanex.quran.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The tablet's search list (QuranTabletFragment's search panel): the paged rows of the search, the search
// history's entries (a tap searches the entry again, a long tap removes it) and the found verses.
class TabletSearchViewModel(private val listener: SearchListener) : RecyclerView.Adapter<TabletSearchViewModel.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Every paging event calls notifyDataSetChanged, so there are no partial updates or item
     * animations; size and get read the presenter's current snapshot.
     */
    private val rows = object : PagingDataPresenter<SearchListItem>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<SearchListItem>) {
            notifyDataSetChanged()
        }
    }

    private var shown: Job? = null

    fun submitList(data: PagingData<SearchListItem>) {
        // Cancelling the earlier collection first means only the latest PagingData feeds the
        // presenter; the job also ends with the listener's lifecycle scope.
        shown?.cancel()
        shown = listener.lifecycleScope.launch { rows.collectFrom(data) }
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val text = holder.text
        // Holders are recycled, so listeners from an earlier history row are cleared first;
        // otherwise a header or result row could still start a search.
        text.setOnClickListener(null)
        text.setOnLongClickListener(null)
        when (val item = rows[position]) {
            is HeaderItem -> text.setText(R.string.recent_searches)
            is DividerItem -> text.text = ""
            is TranslationItem -> {
                text.text = item.history.title
                text.setOnClickListener { listener.setSearchQuery(item.history.title) }
                // Returning true consumes the long tap, so no click follows it.
                text.setOnLongClickListener {
                    listener.onSearchHistoryChanged(item.history)
                    true
                }
            }
            is ResultCountMapper -> text.text = text.resources.getQuantityString(R.plurals.search_result_count, item.count, item.count)
            is SearchResultState -> text.text = "${item.item.chapter}:${item.item.verse} ${item.item.text}"
            // A null item is a placeholder not yet loaded; the row stays blank until a later
            // paging event redraws the list.
            null -> text.text = ""
        }
    }
}
