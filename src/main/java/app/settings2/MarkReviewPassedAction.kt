/*
 * DataStore edit transform that sets the review passed flag, keyed in ReviewStore, to true.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class MarkReviewPassedAction : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[ReviewStore.isReviewPassedKey] = true
    }
}
