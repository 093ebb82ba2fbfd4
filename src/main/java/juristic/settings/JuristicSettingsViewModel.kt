/*
 * Holds the repository and two flows. The settings list stays null until the loader emits, and
 * stateFlow exposes it read-only.
 */
package juristic.settings

import androidx.lifecycle.ViewModel
import app.repository.PrayerTimesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import prayer.model.JuristicSetting

class JuristicSettingsViewModel(val prayerTimesRepository: PrayerTimesRepository) : ViewModel() {

    val pending = MutableStateFlow<String?>(null)
    val state = MutableStateFlow<List<JuristicSetting?>?>(null)

    val stateFlow = state.asStateFlow()
}
