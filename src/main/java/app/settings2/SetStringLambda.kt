package app.settings2

import prefs.MutablePreferences

internal class SetStringLambda(private val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DeviceSettings.deviceIdKey] = value
    }
}
