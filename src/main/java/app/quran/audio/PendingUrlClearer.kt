/*
 * Emits the given URL into currentAudioUrl, replacing whatever value it held before.
 */
package app.quran.audio

internal class PendingUrlClearer(
    private val viewModel: AudioViewModel,
    private val url: String
) {
    suspend operator fun invoke() = viewModel.currentAudioUrl.emit(url)
}
