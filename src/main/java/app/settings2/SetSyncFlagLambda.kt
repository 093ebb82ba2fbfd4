/*
 * Edit transform that sets LocationStore.manualLocationEnabled to the captured Boolean when passed
 * to DataStore edit.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetSyncFlagLambda(val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePrefs: MutablePreferences): Unit {
        mutablePrefs.set(LocationStore.manualLocationEnabled, enabled)
        return Unit
    }
}
