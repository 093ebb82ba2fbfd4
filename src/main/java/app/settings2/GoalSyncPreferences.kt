package app.settings2

import android.content.Context
import app.flow.transform.firstValue
import concurrency.CoroutineDispatchers
import payment.PreferenceKeys
import stats.StatisticPreferences

class GoalSyncPreferences(context: Context, dispatchers: CoroutineDispatchers) : StatisticPreferences {

    val dataStore by lazy {
        PreferenceStoreFactory(
            context = context,
            dispatchers = dispatchers,
            corruptionHandler = ReplaceFileCorruptionHandler {
                emptyPreferences()
            }
        )
    }

    // Stored goal reminder time, or 0 when none has been saved yet.
    suspend fun readGoalReminderTime(): Long {
        return dataStore.data.firstValue().get(goalReminderKey) ?: 0L
    }
    companion object {

        val goalReminderKey = PreferenceKeys.longKey("goal_reminder_key")
        val goalMinutesKey = PreferenceKeys.intKey("goal_minutes")
        val goalVersesKey = PreferenceKeys.intKey("goal_verses")
        val goalDaysKey = PreferenceKeys.intKey("goal_days")

        val timestampOfRemoteSyncKey = PreferenceKeys.longKey("timestamp_of_remote_sync")

    }
}
