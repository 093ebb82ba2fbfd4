package app.fontsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.QuranSettingPreferences
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.repository.QuranSettingsRepository
import com.melvanex.quran.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The font settings' view model (FontSettingsFragment), written from its callers in app/fontsettings: the stored
 * reader settings (`settingsRepository`, which the savers write), the Quran text's font size (`arabicState`), the
 * translation's font (`settingsState`), the Arabic script (`selectedFontType`) and the tajweed flag
 * (`fontExtraSmall`: while tajweed is on only Scheherazade can be chosen), each as stored; the list open
 * (`mutableStateFlow`, which the collectors fill and FontSettingsClickHandler closes) and the screen's state
 * (`uiState`). A row chosen in the open list is stored, as LambdaDispatcher's case 26 does (`onOptionSelected`).
 */
class SettingsViewModel(quranSettingsRepository: QuranSettingsRepository) : ViewModel() {

    val settingsRepository: QuranSettingPreferences = quranSettingsRepository.settingsRepository

    private val settings = quranSettingsRepository.getSettings()

    val arabicState: StateFlow<FontSize> =
        settings.map { it.fontSize }.stateIn(viewModelScope, SharingStarted.Eagerly, FontSize.MEDIUM)

    val settingsState: StateFlow<FontFamily> =
        settings.map { it.fontFamily }.stateIn(viewModelScope, SharingStarted.Eagerly, FontFamily.OPEN_SANS)

    val selectedFontType: StateFlow<FontStyle> =
        settings.map { it.fontStyle }.stateIn(viewModelScope, SharingStarted.Eagerly, FontStyle.UTHMANI_SCRIPT)

    val fontExtraSmall: StateFlow<Boolean> =
        settings.map { it.isTajweedEnabled }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val eventFlow = MutableSharedFlow<FontSettingsRefreshEvent>()

    val mutableStateFlow = MutableStateFlow<FontSettingsOption?>(null)

    val uiState: StateFlow<FontSettingsScreenState> =
        combine(arabicState, settingsState, selectedFontType, mutableStateFlow) { size, english, arabic, selection ->
            FontSettingsScreenState(size.value, english.value, arabic.value, selection)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, FontSettingsScreenState(FontSize.MEDIUM.value, 0, 0, null))

    fun onOptionSelected(index: Int) {
        val state = mutableStateFlow.value ?: return
        when {
            state is FontSizeSelection ->
                viewModelScope.launch { arabicFontSaver(FontSize.entries[index]) }
            state.titleRes == R.string.tajweed_colors && !state.items[index].isDisabled ->
                viewModelScope.launch { fontSizeSaver(FontStyle.entries[index]) }
            state.titleRes == R.string.english_font ->
                viewModelScope.launch { englishFontSaver(FontFamily.entries[index]) }
            else -> return
        }
        val items = state.items.mapIndexed { i, item -> item.copy(isSelected = i == index) }
        mutableStateFlow.value =
            if (state is FontSizeSelection) state.copy(items = items) else FontSelection(state.titleRes, items, state.showTajweedMessage)
    }
}
