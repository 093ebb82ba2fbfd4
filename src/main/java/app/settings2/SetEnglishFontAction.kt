package app.settings2

import app.datastore.MutablePreferences
import app.quran.model.FontFamily

private class SetEnglishFontAction(private val font: FontFamily) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.englishFont] = font.name
  }
}
