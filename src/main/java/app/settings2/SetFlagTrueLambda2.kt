/*
 * Argument-free edit block that sets AppPreferences.isQiblaInstructionPassedKey to true inside a
 * DataStore edit transaction.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFlagTrueLambda2 : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.isQiblaInstructionPassedKey] = true
    }
}
