/*
 * Records one listening event and, when an item is given, a listen for its chapter and verse on
 * the io dispatcher. It then sets the player's repeat mode from the autoplay flag, the playback
 * state and the first playerSettings value, counting repeats in pendingCallback.repeatCount, and
 * finally queues the service's sync job on the main dispatcher.
 */
package app.mediaplayer.session

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.playback.PlayerStatsManager
import app.playback.SessionStatistic
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun checkAndAdvanceCoroutine(
    service: PlaybackService,
    mediaItem: MediaItem?,
    pendingCallback: PlaybackStateListener,
    playbackState: Int,
) {
    // 1. Handle Statistics and DB
    withContext(service.coroutineDispatchers.io) {
        val playbackEvents = service.playbackEvents
        val currentTime = Instant.now().toEpochMilli()
        playbackEvents.add(
            SessionStatistic(currentTime, 0, 1)
        )

        if (mediaItem != null) {
            val dataManager = service.playerDataManager
            // Both metadata numbers must be set and mediaId must parse as an Int, or this throws
            // before recordListen runs.
            val chapterNumber = mediaItem.mediaMetadata.discNumber!!
            val verseId = mediaItem.mediaId.toInt()
            val verseNumber = mediaItem.mediaMetadata.trackNumber!!
            dataManager.recordListen(chapterNumber, verseId, verseNumber)
        }
    }

    // 2. Handle English Autoplay & repeat mode
    val isEnglishAutoplay = ((service.playerDataManager as PlayerStatsManager).quranSettingsRepository.getAutoplayEnabled().first() == true &&
            mediaItem?.mediaMetadata?.composer?.toString() == "ENGLISH")

    if (isEnglishAutoplay) {
        service.player.repeatMode = Player.REPEAT_MODE_OFF
        pendingCallback.repeatCount = 0
    } else if (playbackState == 0) {
        // Example: with a setting of 3, the third call in this state raises the count to 3 and
        // turns repeat off.
        pendingCallback.repeatCount++
        if (service.playerDataManager.playerSettings.first() <= pendingCallback.repeatCount) {
            service.player.repeatMode = Player.REPEAT_MODE_OFF
        }
    } else if (service.playerDataManager.playerSettings.first() == 0) {
        pendingCallback.repeatCount = 0
    } else {
        // A value of 9999 leaves the current repeat mode unchanged; any other non-zero value
        // repeats the item.
        if (service.playerDataManager.playerSettings.first() != 9999) {
            service.player.repeatMode = Player.REPEAT_MODE_ONE
        }
        pendingCallback.repeatCount = 0
    }

    withContext(service.coroutineDispatchers.main) { service.queueSyncJob() }
}
