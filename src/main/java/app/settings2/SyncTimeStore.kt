/*
 * Keeps two instants, a last local time and a last sync time, as ISO-8601 strings in a Preferences
 * DataStore that is built the first time it is used. Each getter reads one snapshot and parses the
 * stored text. Each setter passes an edit action's invoke method to edit.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import concurrency.CoroutineDispatchers
import java.time.Instant
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences.BookmarkPreferences

class SyncTimeStore(context: Context, dispatchers: CoroutineDispatchers) : BookmarkPreferences {
    
    @Suppress("UNCHECKED_CAST")
    private val dataSource: Lazy<DataStore<Preferences>> = lazy { PreferenceStoreFactory(context, dispatchers, 0).invoke() as DataStore<Preferences> }

    companion object {
        val lastLocalTimeKey = stringPreferencesKey("last_local_time")
        val lastSyncTimeKey = stringPreferencesKey("last_sync_time")
    }

    override suspend fun getLastLocalTime(): Instant {
        val snapshot = dataSource.value.data.first()
        // When no value is stored, the current time is formatted and parsed back, so an empty
        // store yields now and a different instant on every call. Malformed stored text makes
        // Instant.parse throw DateTimeParseException.
        val timeString = snapshot[lastLocalTimeKey] ?: Instant.now().toString()
        return Instant.parse(timeString)
    }

    override suspend fun getLastSyncTime(): Instant {
        val prefs = dataSource.value.data.first()
        val timeString = prefs[lastSyncTimeKey] ?: Instant.now().toString()
        return Instant.parse(timeString)
    }

    override suspend fun setLastLocalTime(time: Instant) {
        dataSource.value.edit(SetLastSyncDateAction(time)::invoke)
    }

    override suspend fun setLastSyncTime(time: Instant) {
        dataSource.value.edit(SetInstantAction(time)::invoke)
    }
}
