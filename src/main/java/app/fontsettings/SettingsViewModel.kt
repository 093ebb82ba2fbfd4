package app.fontsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.QuranSettingPreferences
import app.quran.model.FontSize
import app.repository.QuranSettingsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The font settings' view model (FontSettingsFragment), written from its callers in app/fontsettings: the stored
 * reader settings (`settingsRepository`, which ArabicFontSaver writes) and the Quran text's font size as stored
 * (`arabicState`, MEDIUM until one is chosen, as QuranSettingsRepository.getSettings reads it).
 */
class SettingsViewModel(quranSettingsRepository: QuranSettingsRepository) : ViewModel() {

    val settingsRepository: QuranSettingPreferences = quranSettingsRepository.settingsRepository

    val arabicState: StateFlow<FontSize> =
        quranSettingsRepository.getSettings().map { it.fontSize }.stateIn(viewModelScope, SharingStarted.Eagerly, FontSize.MEDIUM)
}
