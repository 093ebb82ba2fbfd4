/*
 * Pairs the confirmation use case's result with the first settings value and sends them as a
 * LocationConfirmationUIModel on the prayer-time event channel.
 */
package app.home

import app.events.LoadCommand
import kotlinx.coroutines.flow.first

internal class EmitGoalTextLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val isShowing = owner.confirmLocationUseCase.handle(LoadCommand.INSTANCE)
        val settings = owner.locationRepository.observeSettings().first()

        owner.prayerTimeEventChannel.emit(
            LocationConfirmationUIModel(isShowing, settings)
        )
    }
}
