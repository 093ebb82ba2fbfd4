package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.quran.model.ContentType

// The last playback: when, how far, and whether through a surah or a juz.
interface ReadListenPreferences {
    val dataStore: DataStore<Preferences>
    suspend fun readLastPlaybackTimestamp(): Long
    suspend fun readLastPlaybackProgress(): Int
    suspend fun readLastPlaybackVerseType(): ContentType
}
