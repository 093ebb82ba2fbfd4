/*
 * Brings together local settings, the prayer alarm scheduler and a remote settings source. Most
 * values go through SettingsPreferences, but the verse-of-the-day switch reads and edits its
 * DataStore key directly. The remote update wraps its response in Result2, logging and converting
 * any exception.
 */
package app.repository

import app.analytics.PrayerAlarmScheduler
import app.error.ErrorFactory
import androidx.datastore.preferences.core.edit
import app.preferences.SettingsPreferences
import app.settings2.DataStoreHolder
import kotlinx.coroutines.flow.map
import app.settings3.SettingsRemoteDataSource
import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenResponse
import com.melvanex.quran.data.datasource.model.settings.UpdateSettingsBody
import payment.logError
import result.Failure
import result.Result2
import result.Success

class SettingsRepository(
    val settingsPreferences: SettingsPreferences,
    private val holyAlarmManager: PrayerAlarmScheduler,
    private val settingsRemoteDataSource: SettingsRemoteDataSource
) {
    /**
     * Because this is a getter, each read asks the preferences for the flow again.
     */
    val settingsFlow get() = settingsPreferences.getSettingsFlow()

    // Stored before the cancel: a scheduling that reads the switch after the cancel finds it off
    // (LocationTimezoneUpdater.scheduleAlarm)
    suspend fun setNotificationsEnabled(enabled: Boolean) {
        settingsPreferences.setNotificationsEnabled(enabled)
        // Switching notifications on schedules nothing here, because only the off case touches the
        // alarms.
        if (!enabled)
            holyAlarmManager.cancelAlarms()
    }

    // Whether the verse of the day is pushed (on until switched off).
    val verseOfTheDayFlow get() = settingsPreferences.dataStore.data.map { it[DataStoreHolder.VERSE_OF_THE_DAY_ENABLED_KEY] ?: true }

    suspend fun setVerseOfTheDayEnabled(enabled: Boolean) {
        // The edit writes the same key that verseOfTheDayFlow reads, so that flow sees the new
        // value once the edit completes.
        settingsPreferences.dataStore.edit { it[DataStoreHolder.VERSE_OF_THE_DAY_ENABLED_KEY] = enabled }
    }

    suspend fun updateSettings(body: UpdateSettingsBody): Result2<UpdateNotificationTokenResponse> {
        return try {
            Success(settingsRemoteDataSource.updateSettings(body))
        } catch (e: Exception) {
            logError(e)
            Failure(ErrorFactory.create(e))
        }
    }
}
