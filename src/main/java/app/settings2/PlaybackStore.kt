/*
 * Keeps the last playback state in a preference store named playback_store. Each read method takes
 * one snapshot of the data and fills missing keys with defaults. The two setters edit the store
 * through SetIntLambda and SetLongLambda.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.quran.model.ContentType
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import app.preferences.ReadListenPreferences

class PlaybackStore(
    context: Context,
    dispatchers: CoroutineDispatchers,
) : ReadListenPreferences {

    /**
     * Built lazily on first access; the dataStore getter returns this same instance every time.
     */
    private val dataStoreLazy by lazy {
        preferenceStore(context, dispatchers, "playback_store")
    }
    override val dataStore: DataStore<Preferences> get() = dataStoreLazy

    override suspend fun readLastPlaybackTimestamp(): Long {
        // first() takes the current snapshot once rather than observing later changes.
        val pref = dataStore.data.first()
        return pref[timestampKey] ?: 0
    }

    override suspend fun readLastPlaybackProgress(): Int {
        val pref = dataStore.data.first()
        return pref[progressKey] ?: 0
    }

    override suspend fun readLastPlaybackVerseType(): ContentType {
        val pref = dataStore.data.first()
        // With no stored name this yields ContentType.SURAH; a stored string that matches no
        // constant makes valueOf throw IllegalArgumentException.
        return ContentType.valueOf(pref[verseTypeKey] ?: "SURAH")
    }

    suspend fun setIntValue(value: Int) {
        dataStore.edit(SetIntLambda(value)::invoke)
    }

    suspend fun setLongValue(value: Long) {
        dataStore.edit(SetLongLambda(value)::invoke)
    }

    companion object {
        val timestampKey = longPreferencesKey("last_playback_timestamp")
        val progressKey = intPreferencesKey("last_playback_progress")
        val verseTypeKey = stringPreferencesKey("last_playback_verse_type")
    }
}
