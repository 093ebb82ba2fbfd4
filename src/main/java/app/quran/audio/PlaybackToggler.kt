/*
 * Pauses the player in both cases, then stores whether the screen stays on: true to continue,
 * false to stop.
 */
package app.quran.audio

internal class PlaybackToggler(
    private val viewModel: AudioViewModel,
    private val startPlayback: Boolean
) {
    suspend operator fun invoke() {
         viewModel.audioController.pause2()
         viewModel.settingsRepository.setKeepScreenOn(startPlayback)
    }
}
