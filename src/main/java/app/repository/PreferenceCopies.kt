package app.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.audio.Reciter
import app.converter.Lock
import app.quran.model.Language
import app.settings2.PlaybackStore
import app.settings2.SettingsRepository

// The reader's settings and the last playback as the repositories read and copy them from their preferences.

// Whether the verses show their Arabic text: the reader settings' key (SettingsRepository.arabicEnabledKey),
// which the Quran settings' first switch sets (QuranSettingsRepository.setShowTranslation).
private val showTranslationKey = SettingsRepository.arabicEnabledKey
private val keepScreenOnKey = booleanPreferencesKey("keep_screen_on")
private val nightModeKey = booleanPreferencesKey("night_mode")
private val isFirstLaunchKey = booleanPreferencesKey("is_first_launch")

val Preferences.showTranslation: Boolean get() = this[showTranslationKey] ?: true

val Preferences.nightMode: Boolean get() = this[nightModeKey] ?: false

// The reciter chosen for the Arabic recitation, and whether both recitations (Arabic and translation) play
val Preferences.reciter: Reciter
    get() = this[SettingsRepository.reciter]?.let { Lock.fromString(it) } ?: Reciter.ABDUL_BASIT_MURATTAL

val Preferences.isBothReciters: Boolean get() = this[SettingsRepository.isBothReciters] ?: false

val Preferences.reciterLanguage: Language
    get() = this[SettingsRepository.translationLanguage]?.let { Language.valueOf(it) } ?: Language.ENGLISH

// These preferences with the given values set; a value left null stays as it is.
fun Preferences.copy(
    showTranslation: Boolean? = null,
    keepScreenOn: Boolean? = null,
    nightMode: Boolean? = null,
    reciterLanguage: Language? = null,
    isFirstLaunch: Boolean? = null,
    contentType: String? = null,
): Preferences = toMutablePreferences().apply {
    showTranslation?.let { this[showTranslationKey] = it }
    keepScreenOn?.let { this[keepScreenOnKey] = it }
    nightMode?.let { this[nightModeKey] = it }
    reciterLanguage?.let { this[SettingsRepository.translationLanguage] = it.name }
    isFirstLaunch?.let { this[isFirstLaunchKey] = it }
    contentType?.let { this[PlaybackStore.verseTypeKey] = it }
}
