/*
 * Toggles playback based on the first settings value. It pauses if the audio controller is playing
 * and otherwise launches OpenSurahLambda, but emits a navigation event instead when the status is
 * NONE.
 */
package app.player.scroll

import androidx.lifecycle.viewModelScope
import app.quran.audio.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class LoadInitialDataLambda(private val viewModel: VersesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val reciter = viewModel.settingsRepository.settingsFlow().firstOrNull()
        val connectionStatus = if (reciter != null) DimensionUtils.connectionStatus(reciter) else null

        // A null reciter gives a null status, and that still counts as connected, because only
        // NONE fails this check.
        val isConnected = connectionStatus != ConnectionStatus.NONE

        if (isConnected) {
            val repo = viewModel.audioController
            if (repo.playing) {
                repo.pause2()
            } else {
                viewModel.viewModelScope.launch(block = OpenSurahLambda(viewModel))
            }
        } else {
            viewModel.navigationEvents.emit(NavigationEvent)
        }
    }
}
