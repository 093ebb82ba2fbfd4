package app.quran.audio

import app.settings2.SetEnglishReciterFirstAction
import payment.TextWatcher

internal class PlaybackEventSender(
    private val viewModel: AudioViewModel,
    private val event: AudioPreference
) {
    suspend operator fun invoke() {
        viewModel.audioController.pause2()
        TextWatcher.dispatch(viewModel.settingsRepository.settingsRepository.getDataStore(),
            SetEnglishReciterFirstAction(event))
    }
}
