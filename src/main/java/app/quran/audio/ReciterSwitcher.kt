/*
 * Pauses playback, saves the reciter's name in preferences, then starts prefetching that reciter's
 * audio in the view model's scope without waiting for it.
 */
package app.quran.audio

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.audio.Reciter
import app.settings2.SetReciterAction
import kotlinx.coroutines.launch

internal class ReciterSwitcher(
    private val viewModel: AudioViewModel,
    private val language: Reciter
) {
    suspend operator fun invoke() {
        viewModel.audioController.pause2()
        // An id of -1 stores "NONE", while any id of 0 or more stores the reciter's name.
        val r = if (language.id >= 0) language else null
        val name = r?.name ?: "NONE"

        viewModel.settingsRepository.settingsRepository.dataStore.edit { SetReciterAction(name)(it) }
        val currentReciter = language
        // invoke returns once the preference is written, and the prefetch continues under
        // viewModelScope with the unmodified reciter.
        viewModel.viewModelScope.launch {
            PrefetchAudioAction(viewModel, currentReciter).invoke(this)
        }
    }
}
