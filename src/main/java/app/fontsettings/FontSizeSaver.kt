/*
 * Persists the chosen font style through the settings data store.
 */
package app.fontsettings

import app.quran.model.FontStyle

suspend fun SettingsViewModel.fontSizeSaver(fontStyle: FontStyle) {
    settingsRepository.dataStore.saveFontStyle(fontStyle)
}
