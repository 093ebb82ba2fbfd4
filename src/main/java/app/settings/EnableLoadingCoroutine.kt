/*
 * Sets loadingFlow to true; a StateFlow emit never suspends.
 */
package app.settings

suspend fun SettingsViewModel.enableLoadingCoroutine() {
    loadingFlow.emit(true)
}
