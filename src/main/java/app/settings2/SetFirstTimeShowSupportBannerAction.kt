/*
 * DataStore edit transform that writes true to the first-time support banner flag in
 * AppPreferences.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetFirstTimeShowSupportBannerAction : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[AppPreferences.firstTimeShowSupportBannerKey] = true
    }
}
