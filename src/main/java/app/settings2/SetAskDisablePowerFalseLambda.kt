/*
 * Edit block that sets DeviceSettings.shouldAskToDisablePowerManagerKey to false, so later reads
 * stop returning the true default.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetAskDisablePowerFalseLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DeviceSettings.shouldAskToDisablePowerManagerKey] = false
    }
}
