/*
 * Restores a saved position for the current item. The stored timestamp, progress and listen record
 * are read on the io dispatcher, and a seek happens only when the record's verse and chapter match
 * the current item's metadata.
 */
package app.mediaplayer.session

import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import java.time.Instant
import kotlinx.coroutines.withContext

suspend fun restorePositionCoroutine(
    service: PlaybackService,
    pendingCallback: PlaybackStateListener,
    isPlaying: Boolean,
) {
    val playerDataManager = service.playerDataManager
    val dispatcher = service.coroutineDispatchers.io
    val (lastTimestamp, playbackPosition, listenCount) = withContext(
        dispatcher,
    ) {
        Triple(
            playerDataManager.invoke(),
            playerDataManager.readLastPlaybackProgress(),
            playerDataManager.fetchListenCount(),
        )
    }

    if (listenCount != null) {
        val metadata = service.player.currentMediaItem?.mediaMetadata
        val verseNumber = metadata?.trackNumber
        val chapterNumber = metadata?.discNumber

        if (verseNumber != null && chapterNumber != null &&
            listenCount.verse == verseNumber && listenCount.chapter == chapterNumber
        ) {
            val currentTimeMs =
                Instant.now().toEpochMilli()

            // For example, a timestamp saved 120000 ms ago passes, while 0 means nothing was
            // saved; progress and timestamp are reset before seeking, so a save is restored only
            // once.
            if (lastTimestamp != 0L && currentTimeMs - lastTimestamp < 300000L) {
                playerDataManager.saveLastPlaybackProgress(0)
                playerDataManager.saveLastPlaybackTimestamp(0L)

                service.player.seekTo(
                    service.player.currentMediaItemIndex,
                    playbackPosition.toLong(),
                )
            }
        }
    }
}
