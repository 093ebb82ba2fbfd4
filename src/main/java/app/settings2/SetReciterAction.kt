package app.settings2

import app.datastore.MutablePreferences

private class SetReciterAction(private val reciter: String) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SettingsRepository.reciter] = reciter
  }
}
