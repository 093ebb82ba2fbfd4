/*
 * Holds the settings preference store and the keys that the settings edit steps write to. The
 * store is built lazily under the name "settings". The keys live in the companion object, so edit
 * steps and readers reach the same key objects without needing a repository instance.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import concurrency.CoroutineDispatchers
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import app.preferences.QuranSettingPreferences

class SettingsRepository(
  context: Context,
  dispatchers: CoroutineDispatchers
) : QuranSettingPreferences {

  /**
   * Built on first access rather than in the constructor, so creating the repository does no store
   * work; the lambda keeps context and dispatchers until that first access.
   */
  override val dataStore: DataStore<Preferences> by lazy {
    preferenceStore(context, dispatchers, "settings")
  }
  companion object {

    val translationLanguage = stringKey("translation_language")
    val arabicEnabledKey = booleanKey("arabic_enabled")
    val transliterationEnabledKey = booleanKey("transliteration_enabled")
    val fontSize = stringKey("font_size")

    val englishFont = stringKey("english_font")
    val arabicFont = stringKey("arabic_font")

    val reciter = stringKey("reciter")
    val isBothReciters = booleanKey("is_both_reciters")
    val isEnglishReciterFirst = stringKey("is_english_reciter_first")

    val isTajweedEnabled = booleanKey("is_tajweed_enabled")

    val isUserFamiliarWithTajweedKey =
      booleanKey("is_user_familiar_with_tajweed_details")
  }
}
