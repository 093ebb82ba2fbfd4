/*
 * Exposes the stored display mode as a StateFlow and persists new selections through
 * ThemeApplyLambda, whose write flows back into themeState.
 */
package theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quran.model.DisplayMode
import app.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.settings2.DataStoreHolder

@HiltViewModel
internal class ThemeViewModel @Inject constructor(val settingsRepository: SettingsRepository): ViewModel() {
    /**
     * Each stored name is matched to the DisplayMode entry of the same name. A missing or unknown
     * name is dropped, so the state keeps its last value. The state starts at FOLLOW_SYSTEM, and
     * with WhileSubscribed the upstream stops when no one collects.
     */
    val themeState = settingsRepository.settingsPreferences.dataStore().data
        .map { it[DataStoreHolder.DISPLAY_MODE_KEY] }
        .distinctUntilChanged()
        .map { name ->
            DisplayMode.entries.firstOrNull { theme -> name == theme.name }
        }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DisplayMode.FOLLOW_SYSTEM)

    // The theme chosen on the screen, applied and stored (themeState follows).
    fun onThemeSelectionClick(themeSelection: ThemeSelection) {
        // The launch is tied to viewModelScope, so the apply is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch { ThemeApplyLambda(themeSelection.theme, this@ThemeViewModel).apply() }
    }
}
