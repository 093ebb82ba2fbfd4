/*
 * Asks checkSurveyEligibilityUseCase whether a reminder toggle should bring up the survey popup,
 * and signals popupEventChannel when it should.
 */
package app.reminders

import app.survey.ButtonClickListener as ToggleReminderEvent
import app.survey.DisplayMode as ReminderItem
import kotlinx.coroutines.CoroutineScope

class ToggleReminderLambda(
    private val owner: SurveyViewModel,
    private val item: ReminderItem,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The onboarding flag is read at invoke time, so the event reflects the current
        // preferences.
        val event = ToggleReminderEvent(
            item,
            enabled,
            owner.mainRepository.mainPreferences.isOnBoardingPassed()
        )
        if (owner.checkSurveyEligibilityUseCase.handle(event)) {
            // send suspends until the channel accepts the Unit; when the check is false, nothing
            // is sent.
            owner.popupEventChannel.send(Unit)
        }
    }
}
