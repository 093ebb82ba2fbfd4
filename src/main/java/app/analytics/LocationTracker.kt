package app.analytics

import app.repository.SettingsRepository
import app.settings.flow.SyncSettingsUseCase

// The app's push settings: the notifications switch (switched off, the prayer alarms are cancelled) and,
// through locationClient, the verse of the day's switch that is stored and sent to the settings server.
class LocationTracker(
    private val settingsRepository: SettingsRepository,
    val locationClient: SyncSettingsUseCase,
) {
    suspend fun toggleNotifications(enabled: Boolean) {
        settingsRepository.setNotificationsEnabled(enabled)
    }
}
