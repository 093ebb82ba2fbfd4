/*
 * Edit step that writes the given flag, true or false, as the tajweed-enabled preference.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

private class SetTajweedEnabledAction(private val enabled: Boolean) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.isTajweedEnabled] = enabled
  }
}
