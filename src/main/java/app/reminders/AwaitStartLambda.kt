/*
 * When invoked, passes LoadCommand.INSTANCE to the owner's sessionOverUseCase; the scope argument
 * is not used.
 */
package app.reminders

import app.events.LoadCommand
import kotlinx.coroutines.CoroutineScope

class AwaitStartLambda(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.sessionOverUseCase.handle(LoadCommand.INSTANCE)
    }
}
