package app.device

import app.preferences.DeviceSettingsSource
import app.repository.DeviceRepository
import java.util.UUID

// The id of this installation: made once, at first use, and kept in the device settings.
class DeviceIdResolver(private val deviceSettings: DeviceSettingsSource) {

    // The object graph makes it from the device repository (app/di).
    constructor(deviceRepository: DeviceRepository) : this(deviceRepository.devicePreferences)

    suspend fun getOrCreateDeviceId(): String {
        val saved = deviceSettings.getDeviceId()
        if (saved.isNotEmpty()) return saved
        val id = UUID.randomUUID().toString()
        deviceSettings.setDeviceId(id)
        return id
    }
}
