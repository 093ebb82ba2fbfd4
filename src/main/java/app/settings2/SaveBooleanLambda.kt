/*
 * Sets LocationStore.askForLocationInaccuracy to the given flag in the preferences passed in.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SaveBooleanLambda(private val value: Boolean) {
    suspend operator fun invoke(it: MutablePreferences) {
        it[LocationStore.askForLocationInaccuracy] = value
    }
}
