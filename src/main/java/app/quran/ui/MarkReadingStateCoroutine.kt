/*
 * Emits a false flag only when maxRetries is not already 5, then pins it to 5, so repeated calls
 * emit once.
 */
package app.quran.ui

import app.playback.PlayerStatsManager

suspend fun markReadingState(viewModel: QuranTabViewModel) {
    val manager = viewModel.playerDataManager as PlayerStatsManager
    if (manager.maxRetries != 5) {
        manager.emitFlag(false)
    }
    (viewModel.playerDataManager as PlayerStatsManager).maxRetries = 5
}
