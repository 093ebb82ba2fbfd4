/*
 * Edit step that saves the chosen translation language by its name as a string, so a later read
 * has to map that name back to a Language.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.quran.model.Language

private class SetTranslationLanguageAction(
  private val language: Language
) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.translationLanguage] = language.name
  }
}
