package app.repository

import app.preferences.MainPreferences

// The app's main settings (MainPreferences, kept by app.settings2.AppPreferences).
class MainPreferencesRepository(val mainPreferences: MainPreferences)
