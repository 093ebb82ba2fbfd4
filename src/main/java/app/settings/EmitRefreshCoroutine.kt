/*
 * Emits Unit on refreshEvents, waiting until each current subscriber receives it.
 */
package app.settings

suspend fun SettingsViewModel.emitRefreshCoroutine() {
    refreshEvents.emit(Unit)
}
