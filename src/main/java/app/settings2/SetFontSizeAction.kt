/*
 * Edit step that saves the chosen font size by its name, as a string preference.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.quran.model.FontSize

private class SetFontSizeAction(private val fontSize: FontSize) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.fontSize] = fontSize.name
  }
}
