/*
 * Persists the chosen English font family through the settings data store.
 */
package app.fontsettings

import app.quran.model.FontFamily

suspend fun SettingsViewModel.englishFontSaver(font: FontFamily) {
    settingsRepository.dataStore.saveEnglishFont(font)
}
