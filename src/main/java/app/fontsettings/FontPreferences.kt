package app.fontsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.quran.model.FontSize
import app.settings2.SettingsRepository

// The font size's write into the reader settings' store (ArabicFontSaver), under the key that
// QuranSettingsRepository.getSettings reads.
suspend fun DataStore<Preferences>.saveFontSize(font: FontSize) {
    edit { it[SettingsRepository.fontSize] = font.name }
}
