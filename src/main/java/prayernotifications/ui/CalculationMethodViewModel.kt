package prayernotifications.ui

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PrayerTimesPreferences
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// The prayer times' calculation method (CalculationMethodFragment): the position in
// PrayerUtils.calculationMethods that DorneLix keeps, which PrayerAlarmScheduler calculates with.
// Made by the object graph with the prayer times' repository and settings.
class CalculationMethodViewModel(
    val prayerTimesRepository: PrayerTimesRepository,
    private val prayerTimesPreferences: PrayerTimesPreferences,
) : ViewModel() {

    // The chosen method's position (the first until one is chosen).
    val selectedMethod: Flow<Int> = prayerTimesPreferences.settings.data.map { it[DorneLix.calculationMethodKey] ?: 0 }

    fun selectMethod(position: Int) {
        viewModelScope.launch {
            prayerTimesPreferences.settings.edit { it[DorneLix.calculationMethodKey] = position }
        }
    }
}
