/*
 * Passes the LoadCommand instance to syncBookmarksUseCase.handle.
 */
package app.feed

import app.events.LoadCommand

class LoadSettingsJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.syncBookmarksUseCase.handle(LoadCommand.INSTANCE)
    }
}
