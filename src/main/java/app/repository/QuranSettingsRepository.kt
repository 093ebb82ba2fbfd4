package app.repository

import app.preferences.QuranSettingPreferences
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.quran.model.Language
import app.settings2.MarkTajweedDetailsFamiliarAction
import app.settings2.SettingsRepository
import androidx.datastore.preferences.core.edit
import display.QuranDisplaySettings
import flow.state.toEventState
import kotlinx.coroutines.flow.map
import payment.collectFlow
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * These strings are the stored key names; renaming one leaves the saved values unread.
 */
private val autoplayEnabledKey = booleanPreferencesKey("autoplay_enabled")
private val bookTabStartPositionKey = intPreferencesKey("book_tab_start_position")

/**
 * Every member reads or writes the one data store, so every flow sees each write.
 */
class QuranSettingsRepository(private val quranSettingPreferences: QuranSettingPreferences) {
    // The store of the reader settings (the Quran settings' switches write it).
    val settingsRepository: QuranSettingPreferences get() = quranSettingPreferences

    // Each flow is built anew from the data store on every access.
    val settingsFlow get() = quranSettingPreferences.dataStore.data.map { it.showTranslation }

    val translationFlow get() = quranSettingPreferences.dataStore.data.map { it.reciterLanguage }

    // The same value as settingsFlow, wrapped as event state.
    val settingsLiveData get() = quranSettingPreferences.dataStore.data.map { it.showTranslation }.toEventState()

    // The reader settings as the verses show them; each unset one at its default.
    fun getSettings() = quranSettingPreferences.dataStore.data.map {
        // A stored name that matches no enum constant makes valueOf throw and fails the flow.
        QuranDisplaySettings(
            fontSize = it[SettingsRepository.fontSize]?.let(FontSize::valueOf) ?: FontSize.MEDIUM,
            fontStyle = it[SettingsRepository.arabicFont]?.let(FontStyle::valueOf) ?: FontStyle.UTHMANI_SCRIPT,
            fontFamily = it[SettingsRepository.englishFont]?.let(FontFamily::valueOf) ?: FontFamily.OPEN_SANS,
            isArabicEnabled = it[SettingsRepository.arabicEnabledKey] ?: true,
            isTransliterationEnabled = it[SettingsRepository.transliterationEnabledKey] ?: false,
            translationLanguage = it.reciterLanguage,
            isTajweedEnabled = it[SettingsRepository.isTajweedEnabled] ?: false,
        )
    }

    val reciterFlow get() = quranSettingPreferences.dataStore.data.map { it.reciter }

    val bothRecitersFlow get() = quranSettingPreferences.dataStore.data.map { it.isBothReciters }

    val themeFlow get() = quranSettingPreferences.dataStore.data.map { it.nightMode }

    // The same value as themeFlow, wrapped as event state.
    val themeLiveData get() = quranSettingPreferences.dataStore.data.map { it.nightMode }.toEventState()

    // Whether the English recitation plays on to the next verse instead of repeating (null when never set)
    fun getAutoplayEnabled() = quranSettingPreferences.dataStore.data.map { it[autoplayEnabledKey] }

    // Whether the verses are read in English, and whether a translation in another language is shown
    suspend fun isEnglishReadingSelected() = translationFlow.first() == Language.ENGLISH

    // The two first() calls read the store separately, so a write between them can mix old and new
    // values.
    suspend fun isTranslationOtherLanguage() = settingsFlow.first() == true && translationFlow.first() != Language.ENGLISH

    // The Quran tab's page (surah, juz, bookmarks) that was chosen last
    val bookTabStartPosition get() = quranSettingPreferences.dataStore.data.map { it[bookTabStartPositionKey] ?: 0 }

    suspend fun setBookTabStartPosition(position: Int) {
        // Any Int is stored as given; no range is checked.
        quranSettingPreferences.dataStore.edit { it[bookTabStartPositionKey] = position }
    }

    // Each setter changes one field through copy and keeps the rest as stored.
    suspend fun setShowTranslation(show: Boolean) {
        quranSettingPreferences.dataStore.collectFlow { it.copy(showTranslation = show) }
    }

    suspend fun setKeepScreenOn(keepOn: Boolean) {
        quranSettingPreferences.dataStore.collectFlow { it.copy(keepScreenOn = keepOn) }
    }

    suspend fun setNightMode(night: Boolean) {
        quranSettingPreferences.dataStore.collectFlow { it.copy(nightMode = night) }
    }

    suspend fun setReciter(language: Language) {
        quranSettingPreferences.dataStore.collectFlow { it.copy(reciterLanguage = language) }
    }

    // The tajweed details seen: the user is familiar with them (TajweedDetailsLoader, as the details screen opens).
    suspend fun refresh() {
        quranSettingPreferences.dataStore.edit { MarkTajweedDetailsFamiliarAction().invoke(it) }
    }

    suspend fun resetSettings() {
        // Only raises the first-launch flag; every other setting keeps its value.
        quranSettingPreferences.dataStore.collectFlow { it.copy(isFirstLaunch = true) }
    }
}
