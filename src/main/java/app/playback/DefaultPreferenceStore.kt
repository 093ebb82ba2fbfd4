/*
 * Turns a reciter id into its Reciter entry, then looks for that verse's file inside the chapter's
 * download folder, and falls back to the reciter's remote URL when either step finds nothing.
 */
package app.playback

import app.audio.Reciter
import app.constants2.AudioRemoteUrlProvider
import app.download3.DownloadPaths
import app.settings2.PlayerPreferences

// The player's store: the repeat setting of PlayerPreferences and the verses' audio, downloaded or remote.
class DefaultPreferenceStore(
    private val playerPreferences: PlayerPreferences,
    private val filePathProvider: DownloadPaths,
    private val audioRemoteUrlProvider: AudioRemoteUrlProvider,
) : PreferenceStore {

    override val playerSettings get() = playerPreferences.getPlayerSettings()

    override suspend fun setIntSetting(value: Int) = playerPreferences.setIntSetting(value)

    override suspend fun getAudioUri(chapter: Int, verse: Int, reciterId: Int): String {
        // Throws NoSuchElementException when no Reciter has this id.
        val reciter = Reciter.entries.first { it.id == reciterId }
        val audioFile = filePathProvider.getChapterFile(chapter, reciter.name)
            ?.let { filePathProvider.getAudioFile(it, verse, reciter.name) }
        // The file must also exist on disk, since a path can be built for audio that was never
        // downloaded.
        return if (audioFile?.exists() == true) audioFile.path else audioRemoteUrlProvider.getUrl(chapter, verse, reciter)
    }
}
