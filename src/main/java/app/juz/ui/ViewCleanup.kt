/*
 * Drops every pending callback and message on the audio handler, then refreshes the playback
 * progress.
 */
package app.juz.ui

class ViewCleanup(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val handler = viewModel.audioController.handler
        handler.removeCallbacksAndMessages(null)
        viewModel.audioController.updateProgress()
    }
}
