/*
 * Stores the given value as the view model's selected sound URI.
 */
package app.notificationsound

class ValueSubmitter(
    private val viewModel: NotificationSoundViewModel,
    private val value: String
) {
    suspend fun run() {
        viewModel.selectedSoundUri.value = value
    }
}
