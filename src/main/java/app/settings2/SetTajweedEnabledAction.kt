package app.settings2

import app.datastore.MutablePreferences

private class SetTajweedEnabledAction(private val enabled: Boolean) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.isTajweedEnabled] = enabled
  }
}
