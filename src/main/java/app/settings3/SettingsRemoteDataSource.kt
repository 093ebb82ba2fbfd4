package app.settings3

import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenResponse
import com.melvanex.quran.data.datasource.model.settings.UpdateSettingsBody

// The settings' remote side (SettingsRepository): sends the settings through the settings API.
class SettingsRemoteDataSource(private val settingsApiHolder: SettingsApiHolder) {

    suspend fun updateSettings(body: UpdateSettingsBody): UpdateNotificationTokenResponse =
        settingsApiHolder.settingsApi.updateSettings(body)
}
