/*
 * Clears the stored search history and, unlike FinishLoadJob, does not call refreshData.
 */
package app.feed

class ResetSessionJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.searchRepository.clearSearchHistory()
    }
}
