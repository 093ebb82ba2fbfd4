package app.mediaplayer.session

import app.analytics.AudioSessionEventLogger
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun finishPlaybackCoroutine(service: PlaybackService) {
    val playerDataManager = service.getPlayerDataManager()
    playerDataManager.setIntSetting(0)

    val player = service.getPlayer()
    player.setPlaybackSpeed(1.0f)

    if (player.currentPosition != 0L) {
        playerDataManager.updateLongValue(
            Instant.now().toEpochMilli(),
        )
        playerDataManager.updateIntValue(player.currentPosition.toInt())
    }

    PlaybackService.recordPlaybackTime(service)

    val playbackEvents = service.getPlaybackEvents()
    var totalSeconds = 0
    val iterator = playbackEvents.iterator()
    while (iterator.hasNext()) {
        totalSeconds += iterator.next().seconds
    }
    val totalListenSeconds = totalSeconds.toLong()

    if (totalListenSeconds > 0L) {
        val analyticsManager = service.getAnalyticsManager()
        CoroutineScope(analyticsManager.ioCoroutineDispatchers.io).launch(
            block = AudioSessionEventLogger(
                listenDao = analyticsManager,
                totalListenSeconds = totalListenSeconds,
            ),
        )
    }

    playerDataManager.updateDailyStatistics(playbackEvents)

    player.seekTo(
        player.currentMediaItemIndex,
        0L,
    )
    playbackEvents.clear()
}
