package app.feed

import app.events.LoadCommand

class LoadSettingsJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.settingsUseCase.handleSyncProgress(LoadCommand)
    }
}
