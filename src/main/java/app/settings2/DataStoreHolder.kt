/*
 * Exposes the settings_preferences store, opened on first use through preferenceStore, with a flow
 * and a setter for the notifications switch. The companion's keys let other classes read and write
 * the same entries in this one store.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences.SettingsPreferences
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The app's settings store: PreferenceWriteLambda writes the app's language, NamePreferenceLambda its theme;
// SettingsRepository the notifications and the verse of the day switches.
class DataStoreHolder(context: Context, dispatchers: CoroutineDispatchers) : SettingsPreferences {

    /**
     * lazy defers opening the file until the first access. preferenceStore hands back the store
     * already open for this file's path, if another class opened it first.
     */
    override val dataStore: DataStore<Preferences> by lazy {
        preferenceStore(context, dispatchers, "settings_preferences")
    }

    /**
     * A missing entry reads as true, so notifications count as on until they are switched off.
     */
    override fun getSettingsFlow(): Flow<Boolean> = dataStore.data.map { it[NOTIFICATIONS_ENABLED_KEY] ?: true }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        dataStore.edit { it[NOTIFICATIONS_ENABLED_KEY] = enabled }
    }

    companion object {
        val LANGUAGE_KEY = stringPreferencesKey("app_language")
        val DISPLAY_MODE_KEY = stringPreferencesKey("display_mode")
        val NOTIFICATIONS_ENABLED_KEY = booleanPreferencesKey("notifications_enabled")
        val VERSE_OF_THE_DAY_ENABLED_KEY = booleanPreferencesKey("verse_of_the_day_enabled")
    }
}
