/*
 * Ends a playback session by resetting speed and saving position and time if the player is
 * mid-item. It sums the events' seconds, logs the session if any time was heard, passes the events
 * to daily statistics, rewinds the current item and clears the events.
 */
package app.mediaplayer.session

import app.analytics.AudioSessionEventLogger
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun finishPlaybackCoroutine(service: PlaybackService) {
    val playerDataManager = service.playerDataManager
    playerDataManager.setIntSetting(0)

    val player = service.player
    player.setPlaybackSpeed(1.0f)

    if (player.currentPosition != 0L) {
        playerDataManager.saveLastPlaybackTimestamp(
            Instant.now().toEpochMilli(),
        )
        playerDataManager.saveLastPlaybackProgress(player.currentPosition.toInt())
    }

    // Runs before the sum, so the total includes anything it adds to playbackEvents.
    PlaybackService.recordPlaybackTime(service)

    val playbackEvents = service.playbackEvents
    var totalSeconds = 0
    val iterator = playbackEvents.iterator()
    while (iterator.hasNext()) {
        totalSeconds += iterator.next().seconds
    }
    val totalListenSeconds = totalSeconds.toLong()

    if (totalListenSeconds > 0L) {
        val analyticsManager = service.analyticsManager
        // Launched without waiting; for example, 90 summed seconds are logged as 90000 ms.
        CoroutineScope(service.coroutineDispatchers.io).launch {
            AudioSessionEventLogger(
                analytics = analyticsManager,
                sessionMillis = totalListenSeconds * 1000,
            ).log()
        }
    }

    playerDataManager.updateDailyStatistics(playbackEvents)

    player.seekTo(
        player.currentMediaItemIndex,
        0L,
    )
    // Cleared only after the daily statistics have read the events.
    playbackEvents.clear()
}
