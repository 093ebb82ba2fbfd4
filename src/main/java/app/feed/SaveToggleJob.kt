/*
 * Saves the current reachedEnd value through settingsStore.saveToggle.
 */
package app.feed

class SaveToggleJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.settingsStore.saveToggle(viewModel.reachedEnd.value)
    }
}
