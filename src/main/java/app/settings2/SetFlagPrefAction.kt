/*
 * DataStore edit action that stores the given flag under SettingsRepository.isBothReciters,
 * overwriting any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetFlagPrefAction(
    val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsRepository.isBothReciters] = enabled
    }
}
