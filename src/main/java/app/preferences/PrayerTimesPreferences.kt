package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

// The prayer times' settings (app.settings2.DorneLix): calculation method, juristic (Asr) method,
// 24-hour format and whether the prayer alarms are on.
interface PrayerTimesPreferences {
    val settings: DataStore<Preferences>
    suspend fun loadCalculationMethod(): Int
    suspend fun loadJuristicMethod(): Int
    suspend fun loadUse24HourFormat(): Boolean
}
