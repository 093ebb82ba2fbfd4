/*
 * Writes the given text to LocationStore.lastUserLocationName in the preferences it receives.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SaveStringLambda(private val text: String) {
    suspend operator fun invoke(it: MutablePreferences) {
        it[LocationStore.lastUserLocationName] = text
    }
}
