/*
 * Edit block that writes the given string under DeviceSettings.deviceIdKey;
 * DeviceSettings.setDeviceId hands it to edit.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetStringLambda(private val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DeviceSettings.deviceIdKey] = value
    }
}
