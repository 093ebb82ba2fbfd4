/*
 * Writes the given long to GoalSyncPreferences.goalReminderKey in the preferences it receives.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SaveLongLambda(private val value: Long) {
    suspend operator fun invoke(it: MutablePreferences) {
        it[GoalSyncPreferences.goalReminderKey] = value
    }
}
