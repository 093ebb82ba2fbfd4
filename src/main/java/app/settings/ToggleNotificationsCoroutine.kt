/*
 * Passes the switch value straight to the notification manager's toggleNotifications.
 */
package app.settings

suspend fun SettingsViewModel.toggleNotificationsCoroutine(enabled: Boolean) {
    quranNotificationManager.toggleNotifications(enabled)
}
