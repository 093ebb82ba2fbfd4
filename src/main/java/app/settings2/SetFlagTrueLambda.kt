/*
 * Argument-free edit block that sets AppPreferences.isOnBoardingPassedKey to true inside a
 * DataStore edit transaction.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFlagTrueLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.isOnBoardingPassedKey] = true
    }
}
