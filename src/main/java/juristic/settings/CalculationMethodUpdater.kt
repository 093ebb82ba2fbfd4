/*
 * Saves the chosen method code by applying a CalculationMethodSaver inside one DataStore
 * preferences edit.
 */
package juristic.settings

import app.settings2.CalculationMethodSaver
import androidx.datastore.preferences.core.edit

class CalculationMethodUpdater(
    private val viewModel: JuristicSettingsViewModel,
    private val religionCode: Int
) {
    suspend fun update() {
        viewModel.prayerTimesRepository.dorneLix.settings.edit {
            CalculationMethodSaver(religionCode, null)(it)
        }
    }
}
