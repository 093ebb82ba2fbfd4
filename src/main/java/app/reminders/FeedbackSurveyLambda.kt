/*
 * Logs a "feedback_survey" notification click through the view model's analytics logger.
 */
package app.reminders

internal class FeedbackSurveyLambda(val viewModel: SurveyViewModel) {
    suspend operator fun invoke() {
        viewModel.analyticsManager.logNotificationClick("feedback_survey")
    }
}
