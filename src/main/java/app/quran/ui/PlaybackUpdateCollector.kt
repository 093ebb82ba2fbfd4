/*
 * Moves the audio controller to its next playback speed on each call.
 */
package app.quran.ui

suspend fun PlaybackUpdateCollector(viewModel: QuranTabViewModel) {
    viewModel.audioController.cyclePlaybackSpeed()
}
