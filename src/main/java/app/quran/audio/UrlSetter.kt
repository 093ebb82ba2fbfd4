/*
 * Emits the given URL into pendingAudioUrl, which logActiveUrl logs after currentAudioUrl.
 */
package app.quran.audio

internal class UrlSetter(
    private val viewModel: AudioViewModel,
    private val url: String
) {
    suspend operator fun invoke() = viewModel.pendingAudioUrl.emit(url)
}
