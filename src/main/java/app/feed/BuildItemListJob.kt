package app.feed

import app.search2.DividerItem
import app.search2.HeaderItem
import app.search2.SuggestionListState
import app.search2.TranslationItem

class BuildItemListJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        val list = mutableListOf<SearchItem>()
        val items = viewModel.historyRepository.getAll()

        if (items.isNotEmpty()) {
            list.add(HeaderItem())
            list.addAll(items.map { TranslationItem(it) })
            list.add(DividerItem())
        }

        viewModel.searchResults.emit(SuggestionListState(list))
    }
}
