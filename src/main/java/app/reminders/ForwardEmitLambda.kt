/*
 * Emits the result of isRemindToSetGoalsUseCase into screenEvents, but only once onboarding has
 * been passed.
 */
package app.reminders

import app.events.LoadCommand
import kotlinx.coroutines.CoroutineScope

class ForwardEmitLambda(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Before onboarding, the use case is never called and nothing is emitted.
        if (!owner.mainRepository.mainPreferences.isOnBoardingPassed()) return
        owner.screenEvents.emit(owner.isRemindToSetGoalsUseCase.handle(LoadCommand.INSTANCE))
    }
}
