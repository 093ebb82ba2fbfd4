package app.alarm

private suspend fun PrayerNotificationsViewModel.scheduleAlarms(auto: Boolean) {
    locationRepository.setAutoLocation(auto)
}
