/*
 * Keeps the repeat setting in player_preferences. getPlayerSettings streams the stored count, and
 * setIntSetting writes a new one through IntegerPreferenceLambda.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The audio player's settings: how often a verse repeats (0 none, 1-3 times, 9999 endless).
class PlayerPreferences(
    context: Context,
    dispatchers: CoroutineDispatchers,
) {
    val dataStore: DataStore<Preferences> by lazy { preferenceStore(context, dispatchers, "player_preferences") }

    /**
     * An absent entry reads as 0, so the player starts with no repetition until a value is saved.
     */
    fun getPlayerSettings(): Flow<Int> = dataStore.data.map { it[INT_VALUE_KEY] ?: 0 }

    // IntegerPreferenceLambda writes the value under INT_VALUE_KEY.
    @Suppress("UNCHECKED_CAST")
    suspend fun setIntSetting(value: Int) {
        dataStore.edit(IntegerPreferenceLambda(value, null) as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        /**
         * The stored name is "repeat_mode", whatever the constant is called. Changing the string
         * would orphan values already saved under it.
         */
        val INT_VALUE_KEY = intPreferencesKey("repeat_mode")
    }
}
