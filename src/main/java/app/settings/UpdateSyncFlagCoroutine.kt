/*
 * Sets syncFlow, ending its initial null; emitting the same value again notifies no one.
 */
package app.settings

suspend fun SettingsViewModel.updateSyncFlagCoroutine(enabled: Boolean) {
    syncFlow.emit(enabled)
}
