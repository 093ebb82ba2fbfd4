/*
 * Writes the given integer to GoalSyncPreferences.goalMinutesKey in the preferences it receives.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SaveIntAltLambda(private val value: Int) {
    suspend operator fun invoke(it: MutablePreferences) {
        it[GoalSyncPreferences.goalMinutesKey] = value
    }
}
