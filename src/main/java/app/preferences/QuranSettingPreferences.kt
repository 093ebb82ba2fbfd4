package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

// The reader's settings: translation, fonts, reciters and tajweed (keys in app.settings2.SettingsRepository).
interface QuranSettingPreferences {
    val dataStore: DataStore<Preferences>
}
