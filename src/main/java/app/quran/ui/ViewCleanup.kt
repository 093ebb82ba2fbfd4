/*
 * Removes every pending callback and message from the player's handler, then refreshes progress
 * once.
 */
package app.quran.ui

class ViewCleanup(
    private val viewModel: QuranTabViewModel
) {
    suspend operator fun invoke() {
        viewModel.audioController.handler.removeCallbacksAndMessages(null)
        viewModel.audioController.updateProgress()
    }
}
