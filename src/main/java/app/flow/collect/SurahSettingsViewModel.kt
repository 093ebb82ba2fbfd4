package app.flow.collect

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.QuranSettingsRepository
import app.settings2.SettingsRepository
import display.QuranDisplaySettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Quran settings' view model (QuranSettingsFragment), written from its callers in app/flow/collect: the
 * stored switches as the verses show them (`wordByWord`: the Arabic text, `transliterationEnabled`,
 * `tajweedEnabled`), the tajweed flag stored (`syncSetting`), and whether the question "tajweed needs the
 * Arabic text: show it?" is asked (`visibilityState`).
 */
class SurahSettingsViewModel(val quranSettingsRepository: QuranSettingsRepository) : ViewModel() {

    /** A stored setting's current value. */
    class SettingState(val flow: StateFlow<Boolean>)

    private val settings = quranSettingsRepository.getSettings()
        .stateIn(viewModelScope, SharingStarted.Eagerly, QuranDisplaySettings())

    private fun setting(read: (QuranDisplaySettings) -> Boolean) =
        SettingState(settings.map(read).stateIn(viewModelScope, SharingStarted.Eagerly, read(settings.value)))

    val wordByWord = setting { it.isArabicEnabled }
    val transliterationEnabled = setting { it.isTransliterationEnabled }
    val tajweedEnabled = setting { it.isTajweedEnabled }

    val visibilityState = MutableStateFlow(false)
    val visibilityStateFlow: StateFlow<Boolean> = visibilityState.asStateFlow()

    /** Stores whether the verses show their tajweed colours. */
    suspend fun syncSetting(enabled: Boolean) {
        quranSettingsRepository.settingsRepository.dataStore.edit { it[SettingsRepository.isTajweedEnabled] = enabled }
    }

    /** Runs a switch's action in the view model's scope (QuranSettingsCheckListener). */
    fun launch(block: suspend () -> Unit): Job = viewModelScope.launch { block() }
}
