/*
 * Sends the inaccuracy use case's result for LoadCommand.INSTANCE to the owner's notification
 * event channel.
 */
package app.home

import app.events.LoadCommand

internal class EmitFlagLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        owner.notificationEventChannel.emit(
            owner.shouldRequestLocationInaccuracyUseCase.handle(LoadCommand.INSTANCE)
        )
    }
}
