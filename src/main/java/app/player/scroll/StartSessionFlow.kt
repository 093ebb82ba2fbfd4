/*
 * Starts the periodic playback-timeout checks for a view model. The first call stores the session
 * start time if none is replayed yet. It then collects a tick flow in the view model scope and
 * runs playbackTimeoutCheck on each tick.
 */
package app.player.scroll

import androidx.lifecycle.viewModelScope
import app.prayer.PeriodicTickCoroutine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.time.Instant

suspend fun startSessionFlow(viewModel: VersesViewModel) {
    // A stored job means checks are already running, so a repeated call does not launch a second
    // collector.
    if (viewModel.playbackTimeoutJob != null) return
    val sessionStart = viewModel.sessionStartTime
    if (sessionStart.replayCache.firstOrNull() == null) {
        val now = Instant.now().toEpochMilli()
        sessionStart.emit(now)
    }
    val tickFlow = flow(PeriodicTickCoroutine(2, null))
    viewModel.playbackTimeoutJob = tickFlow
        .onEach { playbackTimeoutCheck(viewModel) }
        .launchIn(viewModel.viewModelScope)
}
