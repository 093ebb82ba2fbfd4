/*
 * Exposes the app language as observable state, English until the first value, and applies a newly
 * chosen one.
 */
package app.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.LoadEvent
import app.prayer.settings.ApplyLanguageUseCase
import app.prayer.settings.DorneLixSource
import app.prayer.settings.LanguageParams
import app.quran.model.Language
import app.settings.flow.SettingsParams
import app.settings.flow.UpdateSettingsUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LanguageViewModel(
    getAppLanguageUseCase: DorneLixSource,
    private val setAppLanguageUseCase: ApplyLanguageUseCase,
    private val updateRemoteSettingsUseCase: UpdateSettingsUseCase
) : ViewModel() {

    /**
     * WhileSubscribed stops reading the settings when the last collector leaves and restarts on
     * the next one, keeping the last value meanwhile.
     */
    val languageState = getAppLanguageUseCase.getSettingsFlow(LoadEvent.INSTANCE)
        .map {
            it
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            initialValue = Language.ENGLISH
        )

    // The language chosen on AppLanguageFragment: applied and stored, then the settings are sent.
    fun onLanguageSelected(language: Language) {
        viewModelScope.launch {
            // Both calls run in one coroutine, so the settings update starts only after
            // applyLanguage returns and is skipped if it throws.
            setAppLanguageUseCase.applyLanguage(LanguageParams(language))
            updateRemoteSettingsUseCase.updateSettings(SettingsParams())
        }
    }
}
