/*
 * Logs a call-to-action click for the feedback survey, shown as an in-app popup, through the
 * owner's analytics manager.
 */
package app.reminders

import kotlinx.coroutines.CoroutineScope

class FeedbackSurveyLambda2(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.analyticsManager.logCtaClick("feedback_survey", "in_app_popup")
    }
}
