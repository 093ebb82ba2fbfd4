package app.mediaplayer.session

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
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
    withContext(service.getCoroutineDispatchers().io) {
        val playbackEvents = service.getPlaybackEvents()
        val currentTime = Instant.now().toEpochMilli()
        playbackEvents.add(
            SessionStatistic(currentTime, 0, 1)
        )

        if (mediaItem != null) {
            val dataManager = service.getPlayerDataManager()
            val chapterNumber = mediaItem.mediaMetadata.chapterNumber!!
            val verseId = mediaItem.mediaId.toInt()
            val verseNumber = mediaItem.mediaMetadata.verseNumber!!
            dataManager.recordListen(chapterNumber, verseId, verseNumber)
        }
    }

    // 2. Handle English Autoplay & repeat mode
    val isEnglishAutoplay = (service.getPlayerDataManager().getQuranSettingsRepository().getAutoplayEnabled().first() == true &&
            mediaItem?.mediaMetadata?.language == "ENGLISH")

    if (isEnglishAutoplay) {
        service.getPlayer().repeatMode = Player.REPEAT_MODE_OFF
        pendingCallback.isPendingMode = 0
    } else if (playbackState == 0) {
        pendingCallback.isPendingMode++
        if (service.getPlayerDataManager().getPlayerSettings().first() <= pendingCallback.isPendingMode) {
            service.getPlayer().repeatMode = Player.REPEAT_MODE_OFF
        }
    } else if (service.getPlayerDataManager().getPlayerSettings().first() == 0) {
        pendingCallback.isPendingMode = 0
    } else {
        if (service.getPlayerDataManager().getPlayerSettings().first() != 9999) {
            service.getPlayer().repeatMode = Player.REPEAT_MODE_ONE
        }
        pendingCallback.isPendingMode = 0
    }

    withContext(service.getCoroutineDispatchers().main, QueueSyncJob(service))

    pendingCallback.isPendingMode
}
