package app.alarm

private suspend fun PrayerNotificationsViewModel.refreshAlarmState(flag: Boolean) {
    prayerTimesRepository.setPrayerAlarmsEnabled(flag)
    widgetManager.updateWidgets()
}
