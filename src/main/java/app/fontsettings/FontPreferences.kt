package app.fontsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.settings2.SetEnumNameLambda
import app.settings2.SettingsRepository

// The font size's write into the reader settings' store (ArabicFontSaver), under the key that
// QuranSettingsRepository.getSettings reads.
suspend fun DataStore<Preferences>.saveFontSize(font: FontSize) {
    edit { it[SettingsRepository.fontSize] = font.name }
}

// The translation's font (EnglishFontSaver), under the key that QuranSettingsRepository.getSettings reads.
suspend fun DataStore<Preferences>.saveEnglishFont(font: FontFamily) {
    edit { it[SettingsRepository.englishFont] = font.name }
}

// The Arabic script (FontSizeSaver), written by the settings' own SetEnumNameLambda.
suspend fun DataStore<Preferences>.saveFontStyle(fontStyle: FontStyle) {
    edit { SetEnumNameLambda(fontStyle).invoke(it) }
}
