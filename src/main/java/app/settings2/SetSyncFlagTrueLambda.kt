/*
 * Argument-free edit block that sets AppPreferences.isNewFeaturesPassedKey to true inside a
 * DataStore edit transaction.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetSyncFlagTrueLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.isNewFeaturesPassedKey] = true
    }
}
