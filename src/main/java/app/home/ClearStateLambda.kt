/*
 * Emits a LocationConfirmationUIModel of false and an empty string on the prayer time event
 * channel.
 */
package app.home

class ClearStateLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun `emit`() {
        viewModel.prayerTimeEventChannel.emit(
            LocationConfirmationUIModel(
                false,
                ""
            )
        )
    }
}
