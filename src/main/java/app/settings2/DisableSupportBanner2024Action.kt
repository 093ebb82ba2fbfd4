/*
 * DataStore edit transform that turns the 2024 support banner flag off by writing false.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class DisableSupportBanner2024Action : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[AppPreferences.showSupportBanner2024Key] = false
    }
}
