/*
 * Loading the device preferences only stores show = false for the disable-power prompt.
 */
package app.repository

import app.preferences.DeviceSettingsSource

class DeviceRepository(val devicePreferences: DeviceSettingsSource) {
    suspend fun loadDevicePreferences() {
        devicePreferences.setAskDisablePower(show = false)
    }
}
