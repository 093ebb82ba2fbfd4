package app.reminders

import app.survey.ReminderItem
import app.survey.ToggleReminderEvent
import kotlinx.coroutines.CoroutineScope

class ToggleReminderLambda(
    private val owner: SurveyViewModel,
    private val item: ReminderItem,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val event = ToggleReminderEvent(
            item,
            enabled,
            owner.mainRepository.mainPreferences.isOnBoardingPassed()
        )
        if (owner.checkSurveyEligibilityUseCase.handle(event)) {
            owner.popupEvents.emit(Unit)
        }
    }
}
