/*
 * Edit step that stores the given language code's name, as a string, under the
 * isEnglishReciterFirst key, which is a string key rather than a flag.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.quran.audio.LanguageCode

class SetEnglishReciterFirstAction(
  private val languageCode: LanguageCode
) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.isEnglishReciterFirst] = languageCode.name
  }
}
