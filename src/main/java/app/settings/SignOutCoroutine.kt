/*
 * Runs signOutUseCase with LoadCommand; onUserLogoutClick waits for it before its later steps.
 */
package app.settings

import app.events.LoadCommand

suspend fun SettingsViewModel.signOutCoroutine() {
    signOutUseCase.handle(LoadCommand.INSTANCE)
}
