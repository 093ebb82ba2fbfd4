/*
 * DataStore edit action that writes the given flag under SettingsRepository.arabicEnabledKey,
 * replacing any previous value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetBooleanPrefAction(
    val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsRepository.arabicEnabledKey] = enabled
    }
}
