/*
 * Edit step that saves the chosen English font under its key as the font's name string.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.quran.model.FontFamily

private class SetEnglishFontAction(private val font: FontFamily) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.englishFont] = font.name
  }
}
