/*
 * Forwards isEnabled to eventChannel, suspending until emit returns.
 */
package app.alarm

internal suspend fun PrayerNotificationsViewModel.emitEnabled(isEnabled: Boolean) =
    eventChannel.emit(isEnabled)
