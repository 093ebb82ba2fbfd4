/*
 * Updates the statistic when the last update time is missing or zero, or under 15 minutes old; one
 * from 20 minutes ago is skipped.
 */
package app.player.scroll

import java.time.Instant
import kotlin.time.Duration.Companion.minutes

suspend fun playbackTimeoutCheck(viewModel: VersesViewModel) {
    val lastUpdate = viewModel.playbackTimeStore.getLastUpdate().replayCache.firstOrNull() ?: 0L
    val elapsed = Instant.now().toEpochMilli() - lastUpdate
    val shouldUpdate = lastUpdate == 0L || elapsed < 15.minutes.inWholeMilliseconds
    if (shouldUpdate) {
        viewModel.updateStatistic(15)
    }
}
