/*
 * Moves the audio controller to its next repeat mode on each call.
 */
package app.quran.ui

suspend fun PlaybackRefreshCollector(viewModel: QuranTabViewModel) {
    viewModel.audioController.cycleRepeatMode()
}
