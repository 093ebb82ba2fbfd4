/*
 * Sets the player stats state to 5, calling setLoading(false) only when it was not 5 already, so a
 * repeat run skips that call.
 */
package app.feed

import app.playback.PlayerStatsManager

class MarkCompleteJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        val stats = viewModel.playerDataManager as PlayerStatsManager
        if (stats.state != 5) stats.setLoading(false)
        (viewModel.playerDataManager as PlayerStatsManager).state = 5
    }
}
