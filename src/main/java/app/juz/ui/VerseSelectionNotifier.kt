/*
 * Logs a verse share to analytics and emits no event.
 */
package app.juz.ui

class VerseSelectionNotifier(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        viewModel.analyticsManager.logShare("verse")
    }
}
