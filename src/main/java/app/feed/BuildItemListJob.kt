/*
 * Turns saved search history into a suggestion list and emits it on searchEvents.
 */
package app.feed

import app.search2.SuggestionListState
import app.search2.items.DividerItem
import app.search2.items.HeaderItem
import app.search2.items.SearchListItem
import app.search2.items.TranslationItem

class BuildItemListJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        val list = mutableListOf<SearchListItem>()
        val items = viewModel.searchRepository.getSearchHistory()

        // Empty history still emits an empty list; two entries yield four rows: header, two items,
        // divider.
        if (items.isNotEmpty()) {
            list.add(HeaderItem())
            list.addAll(items.map { TranslationItem(it) })
            list.add(DividerItem())
        }

        viewModel.searchEvents.emit(SuggestionListState(list))
    }
}
