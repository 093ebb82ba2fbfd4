/*
 * Edit step that records, as true, that the user is familiar with the tajweed details.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class MarkTajweedDetailsFamiliarAction : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.isUserFamiliarWithTajweedKey] = true
  }
}
