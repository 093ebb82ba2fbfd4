/*
 * Rebuilds the player's queue whenever the reciter settings, language or theme flow emits. The
 * three flows are combined and collected with collectLatest, so a new emission cancels a rebuild
 * that is still running. If playbackState is non-null, the verse behind the current media item is
 * turned into a fresh playlist. Each emission then stores the first value of the settings flow
 * into playbackState.
 */
package app.mediaplayer.session

import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import app.flow.transform.FlowUtils
import app.language.LanguageFlow
import app.verses.VerseParams
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull

class CollectPlaylistCoroutine(
    private val service: PlaybackService
) {

    suspend fun run() {

        val qRepository =
            service.quranSettingsRepository

        val reciterFlow = qRepository.getSettingsFlow()

        // The language flow is built directly from the settings data store's data flow.
        val languageFlow =
            LanguageFlow(service.quranSettingsRepository.localDataSource.dataStore.data)

        val qSettingsRepository =
            service.quranSettingsRepository

        val combinedFlow = FlowUtils.combine(
            reciterFlow,
            languageFlow,
            qSettingsRepository.getThemeFlow()
        )

        combinedFlow.collectLatest {

            if (service.playbackState != null) {
                // The media id is read as a verse id; with no current item the id falls back to 0,
                // which matches only a verse whose id is 0.
                val currentVerseId =
                    service.player.currentMediaItem?.mediaId?.toInt() ?: 0

                val verse =
                    service.verses.firstOrNull { it.id == currentVerseId }

                if (verse != null) {
                    val player = service.player

                    val playlist =
                        service.getMediaItemFromVerseUseCase()
                            .handle(VerseParams(verse))

                    // setMediaItems replaces the whole queue with the rebuilt playlist.
                    player.setMediaItems(playlist)
                }
            }

            val qSettingsRepository =
                service.quranSettingsRepository

            val reciter =
                qSettingsRepository.getSettingsFlow().firstOrNull()

            // This is written after the null check above, so an emission only rebuilds the queue
            // once playbackState is non-null.
            service.playbackState = reciter
        }
    }
}
