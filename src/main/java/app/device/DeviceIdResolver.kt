package app.device

import app.preferences.DeviceSettingsSource
import java.util.UUID

// The id of this installation: made once, at first use, and kept in the device settings.
class DeviceIdResolver(private val deviceSettings: DeviceSettingsSource) {

    suspend fun getOrCreateDeviceId(): String {
        val saved = deviceSettings.getDeviceId()
        if (saved.isNotEmpty()) return saved
        val id = UUID.randomUUID().toString()
        deviceSettings.setDeviceId(id)
        return id
    }
}
