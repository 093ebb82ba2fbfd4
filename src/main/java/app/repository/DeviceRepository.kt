package app.repository

import app.preferences.DeviceSettingsSource

class DeviceRepository(private val devicePreferences: DeviceSettingsSource) {
    suspend fun loadDevicePreferences() {
        devicePreferences.setAskDisablePower(show = false)
    }
}
