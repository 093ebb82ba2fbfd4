package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

// Writes the chosen juristic method (its position in reminders.ReminderMode) into the prayer settings.
class CalculationMethodSaver(private val value: Int, completion: Any?) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DorneLix.juristicMethodKey] = value
    }
}
