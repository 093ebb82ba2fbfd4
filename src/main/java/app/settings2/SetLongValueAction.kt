/*
 * DataStore edit transform that writes the constructor's Long under
 * ReviewStore.reviewTimestampKey, replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetLongValueAction(private val data: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[ReviewStore.reviewTimestampKey] = data
    }
}
