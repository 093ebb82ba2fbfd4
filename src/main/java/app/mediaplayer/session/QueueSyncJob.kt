/*
 * Keeps the player queue aligned with the verses list: adds earlier verses at the first item,
 * appends up to four later verses near the end, and rebuilds the tail when chapter order breaks.
 */
package app.mediaplayer.session

import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.verses.VerseParams
import kotlin.math.min

suspend fun PlaybackService.queueSyncJob() {
    val currentIndex: Int = player.currentMediaItemIndex
    // Matches by chapter (discNumber) and verse (trackNumber); a match at list position 3 calls
    // observeMarkers(0, 2).
    if (currentIndex == 0) {
        val currentMediaItem = player.currentMediaItem
        val verse =
            verses.indexOfFirst { it.chapter == currentMediaItem?.mediaMetadata?.discNumber && it.verse == currentMediaItem?.mediaMetadata?.trackNumber }
        if (verse >= 1) {
            withContext(coroutineDispatchers.main) {
                observeMarkers(0, verse - 1)
            }
        }
    }

    if (player.mediaItemCount - 1 == -1) return

    // True when under four items remain: 10 items at index 7 leaves 3.
    if (player.mediaItemCount - currentIndex < 4) {
        val mediaItem = player.getMediaItemAt(player.mediaItemCount - 1)
        val verse =
            verses.indexOfFirst { it.chapter == mediaItem.mediaMetadata.discNumber && it.verse == mediaItem.mediaMetadata.trackNumber }
        if (verse == -1) return
        // Last queued verse at 10 with 12 verses gives min(14, 11) = 11, adding only verse 11.
        val endIndex = min(verse + 4, verses.size - 1)
        for (i in (verse + 1)..endIndex) {
            // Re-read each pass so every call targets the queue's current end.
            val mediaItemCount = player.mediaItemCount
            withContext(coroutineDispatchers.main) {
                observeMarkers(mediaItemCount, i)
            }
        }
    }
    val currentPlaybackChapter = player.currentMediaItem?.mediaMetadata?.discNumber ?: 0
    val currentLoadedChapter =
        player.let {
            if (it.hasNextMediaItem()) {
                it.getMediaItemAt(it.nextMediaItemIndex).mediaMetadata.discNumber ?: 0
            } else 0
        }

    val range = playerDataManager.playerSettings.first()
    // When the setting is 9999 and the next item has a higher chapter, everything after the
    // current item is reloaded from this chapter's first verse.
    if (range == 9999 && currentPlaybackChapter < currentLoadedChapter) {
        verses.firstOrNull { it.chapter == player.currentMediaItem!!.mediaMetadata.discNumber!! }?.let { playingVerse ->
            player.run {
                replaceMediaItems(
                    nextMediaItemIndex,
                    mediaItemCount,
                    mediaItemFromVerseUseCase.loadVerses(VerseParams(playingVerse))

                )
            }
        }
    } else {
        val currentPlaybackVerse = player.currentMediaItem?.mediaMetadata?.trackNumber ?: 0
        val currentLoadedVerse = player.let {
            if (it.hasNextMediaItem()) {
                it.getMediaItemAt(it.nextMediaItemIndex).mediaMetadata.trackNumber ?: 0
            } else 0
        }
        // A next item in the same chapter with a lower verse number triggers a reload from the
        // first verse of the following chapter.
        if (currentPlaybackChapter == currentLoadedChapter && currentPlaybackVerse > currentLoadedVerse) {
            verses.firstOrNull { it.chapter == player.currentMediaItem!!.mediaMetadata.discNumber!! + 1 }?.let { playingVerse ->
                player.run {
                    replaceMediaItems(
                        nextMediaItemIndex,
                        mediaItemCount,
                        mediaItemFromVerseUseCase.loadVerses(VerseParams(playingVerse))
                    )
                }
            }
        }
    }

}
