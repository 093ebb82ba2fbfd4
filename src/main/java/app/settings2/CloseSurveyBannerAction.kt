/*
 * DataStore edit transform that sets the survey banner closed flag to true; repeating it changes
 * nothing.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class CloseSurveyBannerAction : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[AppPreferences.isSurveyBannerClosedKey] = true
    }
}
