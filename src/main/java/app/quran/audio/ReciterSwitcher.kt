package app.quran.audio

import androidx.lifecycle.viewModelScope
import app.reciter.Reciter
import app.settings2.SetReciterAction
import kotlinx.coroutines.launch
import payment.DateUtils
import payment.TextWatcher

internal class ReciterSwitcher(
    private val viewModel: AudioViewModel,
    private val language: LanguageCode
) {
    suspend operator fun invoke() {
        viewModel.audioController.pause2()
        val r = if (language.id >= 0) Reciter(language.id) else null
        val name = r?.let { DateUtils.findReciter(it) }?.name ?: "NONE"

        TextWatcher.dispatch(viewModel.settingsRepository.settingsRepository.getDataStore(),
            SetReciterAction(name))
        val currentReciter = Reciter(language.id)
        viewModel.viewModelScope.launch {
            viewModel.translationSwitchMap(currentReciter)
        }
    }
}
