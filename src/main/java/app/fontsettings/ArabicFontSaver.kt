/*
 * Persists the chosen Arabic font size through the settings repository's data store.
 */
package app.fontsettings

import app.quran.model.FontSize

suspend fun SettingsViewModel.arabicFontSaver(font: FontSize) {
    settingsRepository.dataStore.saveFontSize(font)
}
