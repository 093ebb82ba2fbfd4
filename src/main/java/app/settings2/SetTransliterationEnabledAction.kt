/*
 * Edit step that sets the transliteration-enabled preference to the given flag, overwriting any
 * earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetTransliterationEnabledAction(
  private val enabled: Boolean
) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.transliterationEnabledKey] = enabled
  }
}
