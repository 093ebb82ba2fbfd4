package app.repository

import app.analytics.PrayerAlarmScheduler
import app.error.ErrorFactory
import app.preferences.SettingsPreferences
import app.settings3.SettingsRemoteDataSource
import com.melvanex.quran.data.datasource.model.settings.UpdateSettingsBody
import payment.PreferenceKeys
import payment.logError
import result.Failure
import result.Result2
import result.Success

class SettingsRepository(
    private val settingsPreferences: SettingsPreferences,
    private val holyAlarmManager: PrayerAlarmScheduler,
    private val settingsRemoteDataSource: SettingsRemoteDataSource
) {
    val settingsFlow get() = settingsPreferences.getSettingsFlow()

    suspend fun setNotificationsEnabled(enabled: Boolean) {
        if (!enabled)
            holyAlarmManager.cancel()
        settingsPreferences.setNotificationsEnabled(enabled)
    }

    suspend fun updateSettings(body: UpdateSettingsBody): Result2<PreferenceKeys.PreferenceData> {
        return try {
            Success(settingsRemoteDataSource.updateSettings(body))
        } catch (e: Exception) {
            logError(e)
            Failure(ErrorFactory.create(e))
        }
    }
}
