/*
 * Saves the auto-location flag to locationRepository; nothing else happens.
 */
package app.alarm

internal suspend fun PrayerNotificationsViewModel.scheduleAlarms(auto: Boolean) {
    locationRepository.setAutoLocation(auto)
}
