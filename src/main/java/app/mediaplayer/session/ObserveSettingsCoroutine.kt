/*
 * Calls service.onPlayerSettingsChanged on the IO dispatcher each time the stats manager's
 * playerSettings flow emits; collectLatest cancels a handler still running when a newer value
 * arrives.
 */
package app.mediaplayer.session

import app.playback.PlayerStatsManager
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class ObserveSettingsCoroutine(
    private val service: PlaybackService
) {

    suspend fun run() {

        // The cast throws ClassCastException if playerDataManager is a different implementation.
        val statsRepository =
            service.playerDataManager as PlayerStatsManager

        val playerSettingsFlow =
            statsRepository.playerSettings

        playerSettingsFlow
            .collectLatest {

                withContext(service.coroutineDispatchers.io) {
                    service.onPlayerSettingsChanged()
                }
            }
    }
}
