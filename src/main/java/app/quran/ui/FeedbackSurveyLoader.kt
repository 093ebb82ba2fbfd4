/*
 * Logs a click on the feedback survey call to action from the banner.
 */
package app.quran.ui

class FeedbackSurveyLoader(
    private val viewModel: QuranTabViewModel
) {
    suspend operator fun invoke() {
        viewModel.analyticsManager.logCtaClick("feedback_survey", "banner")
    }
}
