/*
 * Resets the view model's loadingFlow to false each time it is invoked.
 */
package app.settings

internal class ClearFlagCoroutine(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        val update = viewModel.loadingFlow
        update.emit(false)
    }
}
