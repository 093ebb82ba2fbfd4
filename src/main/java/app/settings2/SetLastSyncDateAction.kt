/*
 * Edit step that writes the instant as an ISO-8601 string, via Instant.toString, under
 * SyncTimeStore's last local time key.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import java.time.Instant

internal class SetLastSyncDateAction(private val instant: Instant) : (MutablePreferences) -> Unit {
  override fun invoke(preferences: MutablePreferences) {
    preferences[SyncTimeStore.lastLocalTimeKey] = instant.toString()
  }
}
