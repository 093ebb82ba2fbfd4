/*
 * Emits null into the view model's notification event channel.
 */
package app.home

class ClearSignalLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun `emit`() {
        viewModel.notificationEventChannel.emit(null)
    }
}
