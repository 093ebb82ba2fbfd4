package app.mediaplayer.session

import app.playback.PlayerStatsManager
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class ObserveSettingsCoroutine(
    private val service: PlaybackService
) {

    suspend fun run() {

        val statsRepository =
            service.getPlayerStatsManager() as PlayerStatsManager

        val playerSettingsFlow =
            statsRepository.getPlayerSettings()

        playerSettingsFlow
            .collectLatest {

                withContext(service.getDispatchers().io) {
                    service.onPlayerSettingsChanged()
                }
            }
    }
}
