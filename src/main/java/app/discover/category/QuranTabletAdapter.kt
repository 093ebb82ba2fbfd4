package app.discover.category

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.search2.items.DividerItem
import app.search2.items.HeaderItem
import app.search2.items.SearchListItem
import app.search2.items.TranslationItem
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.search.SearchFragment

/**
 * The suggestions of the phone's search (SuggestionListState): the search history under its header, and the
 * divider below it. Tapping an entry puts it into the fragment's query, which searches it again.
 */
class QuranTabletAdapter : ListAdapter<SearchListItem, SearchRowViewHolder>(SearchRowViewHolder.DIFF_CALLBACK) {

    var listener: SearchFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: SearchRowViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HeaderItem -> holder.bind(holder.itemView.context.getString(R.string.search_history_header), null)
            is TranslationItem -> {
                holder.bind(item.history.title, null)
                holder.itemView.setOnClickListener {
                    listener?.binding?.searchInput?.setText(item.history.title)
                }
            }
            is DividerItem -> holder.bind("", null)
            else -> holder.bind("", null)
        }
    }
}
