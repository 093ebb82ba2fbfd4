package app.alarm

private suspend fun PrayerNotificationsViewModel.emitEnabled(isEnabled: Boolean) =
    eventChannel.emit(isEnabled)
