/*
 * Wraps the switch value in a LocationRequest and sends it through locationClient's
 * updateRemoteSettings.
 */
package app.settings

import app.settings.flow.LocationRequest

suspend fun SettingsViewModel.updateNotificationsCoroutine(enabled: Boolean) {
    val request = LocationRequest(enabled)
    quranNotificationManager.locationClient.updateRemoteSettings(request)
}
