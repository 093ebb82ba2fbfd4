package app.discover.category

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.quran.model.Language
import app.search2.items.ResultCountMapper
import app.search2.items.SearchListItem
import app.search2.items.SearchResultState
import com.melvanex.quran.R

/**
 * The found verses of the phone's search (SearchResultEvent's paged rows): the count of results, then each
 * verse's place (chapter:verse and its juz) and its text in the translation's [language].
 */
class TabletSearchViewModel : PagingDataAdapter<SearchListItem, SearchRowViewHolder>(SearchRowViewHolder.DIFF_CALLBACK) {

    var searchQuery: String = ""
    var language: Language = Language.ENGLISH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: SearchRowViewHolder, position: Int) {
        val resources = holder.itemView.resources
        when (val item = getItem(position)) {
            is ResultCountMapper ->
                holder.bind(resources.getQuantityString(R.plurals.search_result_count, item.count, item.count), null)
            is SearchResultState -> {
                val verse = item.item
                val text = if (language == Language.GERMAN) verse.germanText else verse.text
                holder.bind(resources.getString(R.string.search_verse_place, verse.chapter, verse.verse, verse.juz), text)
            }
            else -> holder.bind("", null)
        }
    }
}
