/*
 * Clears the stored location by calling resetLocation on locationRepository.
 */
package app.alarm

private suspend fun PrayerNotificationsViewModel.checkExactAlarm() {
    locationRepository.resetLocation()
}
