/*
 * Saves the prayer-alarms flag, then refreshes every widget afterward.
 */
package app.alarm

internal suspend fun PrayerNotificationsViewModel.refreshAlarmState(flag: Boolean) {
    prayerTimesRepository.setPrayerAlarmsEnabled(flag)
    widgetManager.refreshAllWidgets()
}
