/*
 * Logs the selected sound URI as an azan selection, or does nothing when none is set.
 */
package app.notificationsound

class StringValueSaver(
    private val viewModel: NotificationSoundViewModel
) {
    suspend fun run() {
        viewModel.selectedSoundUri.value?.let {
            viewModel.analyticsManager.logAzanSelect(it)
        }
    }
}
