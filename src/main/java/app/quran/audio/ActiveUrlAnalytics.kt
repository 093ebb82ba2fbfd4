/*
 * Logs a reciter-select analytics event for the current URL, then for the pending one, skipping
 * whichever is null.
 */
package app.quran.audio

internal class ActiveUrlAnalytics(
    private val viewModel: AudioViewModel
) {
    suspend operator fun invoke() {
        viewModel.currentAudioUrl.value?.let { viewModel.analyticsManager.logReciterSelect(it) }
        viewModel.pendingAudioUrl.value?.let { viewModel.analyticsManager.logReciterSelect(it) }
    }
}
