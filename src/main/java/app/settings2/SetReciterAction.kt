/*
 * Edit step that stores the reciter string exactly as given, with no checks, under the reciter
 * key.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetReciterAction(private val reciter: String) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.reciter] = reciter
  }
}
