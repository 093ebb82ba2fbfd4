/*
 * Loads user data through statusUseCase, casts the result to Boolean and emits it on
 * syncStatusFlow.
 */
package app.feed

import app.events.LoadCommand

class EmitStatusJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        val status = viewModel.statusUseCase.loadUserData(LoadCommand) as Boolean
        viewModel.syncStatusFlow.emit(status)
    }
}
