package app.repository

import app.preferences.QuranSettingPreferences
import app.quran.model.Language
import flow.state.toEventState
import kotlinx.coroutines.flow.map
import payment.collectFlow
import androidx.datastore.preferences.core.booleanPreferencesKey

private val autoplayEnabledKey = booleanPreferencesKey("autoplay_enabled")

class QuranSettingsRepository(private val quranSettingPreferences: QuranSettingPreferences) {
    // Each flow is built anew from the data store on every access.
    val settingsFlow get() = quranSettingPreferences.dataStore.data.map { it.showTranslation }

    val translationFlow get() = quranSettingPreferences.dataStore.data.map { it.reciterLanguage }

    val settingsLiveData get() = quranSettingPreferences.dataStore.data.map { it.showTranslation }.toEventState()

    val reciterFlow get() = quranSettingPreferences.dataStore.data.map { it.reciter }

    val bothRecitersFlow get() = quranSettingPreferences.dataStore.data.map { it.isBothReciters }

    val themeFlow get() = quranSettingPreferences.dataStore.data.map { it.nightMode }

    val themeLiveData get() = quranSettingPreferences.dataStore.data.map { it.nightMode }.toEventState()

    // Whether the English recitation plays on to the next verse instead of repeating (null when never set)
    fun getAutoplayEnabled() = quranSettingPreferences.dataStore.data.map { it[autoplayEnabledKey] }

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

    suspend fun resetSettings() {
        quranSettingPreferences.dataStore.collectFlow { it.copy(isFirstLaunch = true) }
    }
}
