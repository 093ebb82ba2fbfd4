/*
 * Rebuilds the juristic-setting list from the saved method index and emits it into the view
 * model's state.
 */
package juristic.settings

import prayer.model.JuristicSetting
import reminders.ReminderMode

class CalculationMethodLoader(private val viewModel: JuristicSettingsViewModel) {

    suspend fun load() {
        val calculationMethodValue = viewModel.prayerTimesRepository.dorneLix.loadJuristicMethod()

        // Selection is by position: a stored 1 marks only the second ReminderMode entry, and an
        // out-of-range value marks none.
        val juristicSettings = ReminderMode.values().mapIndexed { index, method ->
            JuristicSetting(
                method.label,
                index == calculationMethodValue
            )
        }

        viewModel.state.emit(juristicSettings)
    }
}
