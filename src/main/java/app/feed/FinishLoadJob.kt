package app.feed

class FinishLoadJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.historyRepository.clearAll()
        viewModel.reloadHistory()
    }
}
