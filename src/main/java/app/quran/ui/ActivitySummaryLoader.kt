/*
 * Records a screen view for the activity summary through analytics.
 */
package app.quran.ui

class ActivitySummaryLoader(
    private val viewModel: QuranViewModel
) {
    suspend operator fun invoke() {
        viewModel.analyticsManager.trackScreenView("activity_summary ")
    }
}
