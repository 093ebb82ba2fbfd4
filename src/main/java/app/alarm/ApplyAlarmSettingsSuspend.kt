package app.alarm

import java.time.Instant

/**
 * Stores the flag, and only a true value also syncs location now.
 */
internal suspend fun PrayerNotificationsViewModel.applyAlarmSettings(darkMode: Boolean) {
    locationRepository.setDarkMode(darkMode)

    // When enabled, the next update is scheduled for now
    if(darkMode) {
        val now = Instant.now()
        locationRepository.syncLocationAt(now)
    }
}
