/*
 * Records the current instant as the last update time in locationRepository.
 */
package app.alarm

import java.time.Instant

private suspend fun PrayerNotificationsViewModel.updateLastRun() {
    val now = Instant.now()
    locationRepository.setLastUpdate(now)
}
