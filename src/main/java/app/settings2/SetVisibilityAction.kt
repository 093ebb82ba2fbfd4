/*
 * DataStore edit transform that writes the given Boolean under
 * DownloadVisibilityStore.downloadVisibleKey, so both true and false get stored.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetVisibilityAction(private val data: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[DownloadVisibilityStore.downloadVisibleKey] = data

    }
}
