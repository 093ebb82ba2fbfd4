/*
 * Saves the notifications flag, then reruns the notification-activation use case with LoadCommand.
 */
package app.alarm

import app.events.LoadCommand

private suspend fun PrayerNotificationsViewModel.rescheduleAlarms(value: Boolean) {
    locationRepository.setNotifications(value)
    activatePrayerNotificationsUseCase.handle(LoadCommand.INSTANCE)
}
