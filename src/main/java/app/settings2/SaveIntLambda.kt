/*
 * Writes the given integer to GoalSyncPreferences.goalDaysKey in the preferences it receives.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SaveIntLambda(private val value: Int) {
    suspend operator fun invoke(it: MutablePreferences) {
        it[GoalSyncPreferences.goalDaysKey] = value
    }
}
