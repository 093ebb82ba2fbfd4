package app.settings2

import app.datastore.MutablePreferences

private class MarkTajweedDetailsFamiliarAction : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.isUserFamiliarWithTajweedKey] = true
  }
}
