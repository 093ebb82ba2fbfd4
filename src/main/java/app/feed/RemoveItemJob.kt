/*
 * Deletes one given search history entry, then calls refreshData once the deletion has returned.
 */
package app.feed

import app.quran.model.SearchHistory

class RemoveItemJob(private val viewModel: MainViewModel,
                    private val item: SearchHistory) {
    suspend fun run() {
        viewModel.searchRepository.deleteSearch(item)
        viewModel.refreshData()
    }
}
