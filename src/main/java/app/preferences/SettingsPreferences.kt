package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

// The app's own settings: its language, its theme and whether it posts notifications
// (keys in app.settings2.DataStoreHolder).
interface SettingsPreferences {
    val dataStore: DataStore<Preferences>

    fun dataStore(): DataStore<Preferences> = dataStore

    // Whether notifications are on.
    fun getSettingsFlow(): Flow<Boolean>

    suspend fun setNotificationsEnabled(enabled: Boolean)
}
