/*
 * Keeps goal and sync settings in a preferences DataStore that is built on the first use of
 * dataStore. Reads come in two forms: a one-time suspend snapshot, or flows that pull one key from
 * each stored snapshot and default to zero. Each write passes a one-value lambda object to edit,
 * which applies it as a single atomic update.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import concurrency.CoroutineDispatchers
import app.preferences.StatisticPreferences

class GoalSyncPreferences(context: Context, dispatchers: CoroutineDispatchers) : StatisticPreferences {

    /**
     * The cast checks only that the result is a DataStore; its type argument goes unchecked, which
     * is what the suppression silences.
     */
    @Suppress("UNCHECKED_CAST")
    val dataStore by lazy {
        PreferenceStoreFactory(
            context,
            dispatchers,
            12
        ).invoke() as DataStore<Preferences>
    }

    // Stored goal reminder time, or 0 when none has been saved yet.
    override suspend fun readGoalReminderTime(): Long {
        // first() takes a single snapshot, so later changes are not seen here; callers that need
        // updates collect the flows below.
        return dataStore.data.first().get(goalReminderKey) ?: 0L
    }

    // The weekly goal: minutes, verses and days
    override val requiredDays get() = dataStore.data.map { it[goalMinutesKey] ?: 0 }
    override val autoClean get() = dataStore.data.map { it[goalVersesKey] ?: 0 }
    override val preStartReminder get() = dataStore.data.map { it[goalDaysKey] ?: 0 }

    /**
     * edit suspends until the change is written, applying the bound invoke reference to a mutable
     * copy of the preferences.
     */
    override suspend fun setRequiredDays(value: Int) {
        dataStore.edit(SaveIntAltLambda(value)::invoke)
    }

    override suspend fun setAutoClean(value: Int) {
        dataStore.edit(SaveIntOtherLambda(value)::invoke)
    }

    override suspend fun setPreStartReminder(value: Int) {
        dataStore.edit(SaveIntLambda(value)::invoke)
    }

    // When the goal reminder was last due
    override suspend fun setLastSyncTime(timestamp: Long) {
        dataStore.edit(SaveLongLambda(timestamp)::invoke)
    }

    // When the statistics were last sent to the remote copy
    override val lastSyncTimestamp get() = dataStore.data.map { it[timestampOfRemoteSyncKey] ?: 0L }

    override suspend fun saveLastSyncTimestamp(timestamp: Long) {
        dataStore.edit(SaveLongAltLambda(timestamp)::invoke)
    }

    /**
     * A key's name string is its stored identity, so renaming one leaves values saved under the
     * old name unread.
     */
    companion object {

        val goalReminderKey = longPreferencesKey("goal_reminder_key")
        val goalMinutesKey = intPreferencesKey("goal_minutes")
        val goalVersesKey = intPreferencesKey("goal_verses")
        val goalDaysKey = intPreferencesKey("goal_days")

        val timestampOfRemoteSyncKey = longPreferencesKey("timestamp_of_remote_sync")

    }
}
