package app.quran.ui

class FeedbackSurveyLoader(
    private val viewModel: QuranViewModel
) {
    suspend operator fun invoke() {
        viewModel.analyticsManager.trackClick("feedback_survey", "banner")
    }
}
