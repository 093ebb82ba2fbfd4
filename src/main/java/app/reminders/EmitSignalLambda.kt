/*
 * When invoked, hands LoadCommand.INSTANCE to the owner's activatePrayerNotificationsUseCase and
 * suspends until it returns.
 */
package app.reminders

import app.events.LoadCommand
import kotlinx.coroutines.CoroutineScope

class EmitSignalLambda(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.activatePrayerNotificationsUseCase.handle(LoadCommand.INSTANCE)
    }
}
