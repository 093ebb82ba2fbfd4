package app.preferences

// The settings kept for this device.
interface DeviceSettingsSource {
    suspend fun getDeviceId(): String
    suspend fun setDeviceId(id: String)
    suspend fun shouldAskToDisablePowerManager(): Boolean
    suspend fun setAskDisablePower(show: Boolean)
}
