/*
 * Clears search history, then calls refreshData once the clear has returned.
 */
package app.feed

class FinishLoadJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.searchRepository.clearSearchHistory()
        viewModel.refreshData()
    }
}
