/*
 * Runs the remove-user use case and reports its outcome as a Unit event on one of two view-model
 * flows.
 */
package app.settings

import app.events.LoadCommand
import result.Failure
import result.Success

internal class ObserveResultCoroutine(
    private val emitter: SettingsViewModel
) {
    suspend operator fun invoke() {
        // The local is named invoke but holds the result that handle returns.
        val invoke = emitter.removeUserWithRemoteDataStoreUseCase.handle(LoadCommand.INSTANCE)
        // A result that is neither Success nor Failure emits nothing, since this when is a
        // statement.
        when (invoke) {
            is Success -> {
                val value = Unit
                // Success goes to signOutEvents.
                emitter.signOutEvents.emit(value)
            }

            is Failure -> {
                val value = Unit
                // Failure goes to settingsEvents.
                emitter.settingsEvents.emit(value)
            }
        }
    }
}
