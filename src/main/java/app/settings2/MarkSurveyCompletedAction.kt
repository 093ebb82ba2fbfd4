/*
 * DataStore edit transform that records the survey as completed by writing true to its flag.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class MarkSurveyCompletedAction : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[AppPreferences.isSurveyCompletedKey] = true
    }
}
