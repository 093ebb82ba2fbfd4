/*
 * DataStore edit transform that writes the constructor's Int under
 * ReviewStore.appLaunchToShowReviewKey, replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetIntValueAction(private val data: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[ReviewStore.appLaunchToShowReviewKey] = data

    }
}
