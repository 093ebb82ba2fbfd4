/*
 * Pauses the player, then stores the given language as the one played first, which the view
 * model's preference collector turns into new options and a new mode.
 */
package app.quran.audio

import app.settings2.SetEnglishReciterFirstAction
import androidx.datastore.preferences.core.edit

internal class PlaybackEventSender(
    private val viewModel: AudioViewModel,
    private val event: LanguageCode
) {
    suspend operator fun invoke() {
        viewModel.audioController.pause2()
        viewModel.settingsRepository.settingsRepository.dataStore.edit { SetEnglishReciterFirstAction(event)(it) }
    }
}
