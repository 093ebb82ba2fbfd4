package app.settings2

import app.datastore.MutablePreferences
import java.time.Instant

private class SetLastSyncDateAction(private val instant: Instant) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SyncTimeStore.getLastSyncTime] = instant.toString()
  }
}
