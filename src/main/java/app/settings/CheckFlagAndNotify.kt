/*
 * Triggers a remote sync through syncRemoteBookmarksUseCase, but only when the view model's
 * userFlow currently holds true.
 */
package app.settings

import app.events.LoadCommand
import kotlinx.coroutines.flow.first

internal class CheckFlagAndNotify(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        // first() suspends until userFlow produces a value and then reads just that one value, so
        // later changes are not observed.
        val flag = viewModel.userFlow.first()
        val switch = viewModel.syncRemoteBookmarksUseCase
        // Only an exact true runs the use case; false or null skip it.
        if (flag == true) {
            switch.handle(LoadCommand.INSTANCE)
        }
    }
}
