package app.preferences

// The reader's settings: translation, fonts, reciters and tajweed (keys in app.settings2.SettingsRepository).
interface QuranSettingPreferences
