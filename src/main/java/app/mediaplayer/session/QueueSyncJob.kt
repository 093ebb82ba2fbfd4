package app.mediaplayer.session

import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.verses.VerseParams
import kotlin.math.min

suspend fun PlaybackService.queueSyncJob() {
    val currentIndex: Int = player.currentMediaItemIndex
    if (currentIndex == 0) {
        val currentMediaItem = player.currentMediaItem
        val verse =
            verses.indexOfFirst { it.chapter == currentMediaItem?.mediaMetadata?.C && it.verse == currentMediaItem?.mediaMetadata?.n }
        if (verse >= 1) {
            withContext(coroutineDispatchers.dispatcher) {
                observeMarkers(0, verse - 1)
            }
        }
    }

    if (player.mediaItemCount - 1 == -1) return

    if (player.mediaItemCount - currentIndex < 4) {
        val mediaItem = player.getMediaItemAt(player.mediaItemCount - 1)
        val verse =
            verses.indexOfFirst { it.chapter == mediaItem.mediaMetadata.C && it.verse == mediaItem.mediaMetadata.n }
        if (verse == -1) return
        val endIndex = min(verse + 4, verses.size - 1)
        for (i in (verse + 1)..endIndex) {
            val mediaItemCount = player.mediaItemCount
            withContext(coroutineDispatchers.dispatcher) {
                observeMarkers(mediaItemCount, i)
            }
        }
    }
    val currentPlaybackChapter = player.currentMediaItem?.mediaMetadata?.C ?: 0
    val currentLoadedChapter =
        player.let {
            if (it.r()) {
                it.getMediaItemAt(it.S()).mediaMetadata.C ?: 0
            } else 0
        }

    val range = playerDataManager.playerSettings.first()
    if (range == 9999 && currentPlaybackChapter < currentLoadedChapter) {
        verses.firstOrNull { it.chapter == player.currentMediaItem!!.mediaMetadata.C!! }?.let { playingVerse ->
            player.run {
                replaceMediaItems(
                    S(),
                    mediaItemCount,
                    mediaItemFromVerseUseCase.loadVerses(VerseParams(playingVerse))

                )
            }
        }
    } else {
        val currentPlaybackVerse = player.currentMediaItem?.mediaMetadata?.n ?: 0
        val currentLoadedVerse = player.let {
            if (it.r()) {
                it.getMediaItemAt(it.S()).mediaMetadata.n ?: 0
            } else 0
        }
        if (currentPlaybackChapter == currentLoadedChapter && currentPlaybackVerse > currentLoadedVerse) {
            verses.firstOrNull { it.chapter == player.currentMediaItem!!.mediaMetadata.C!! + 1 }?.let { playingVerse ->
                player.run {
                    replaceMediaItems(
                        S(),
                        mediaItemCount,
                        mediaItemFromVerseUseCase.loadVerses(VerseParams(playingVerse))
                    )
                }
            }
        }
    }

}
