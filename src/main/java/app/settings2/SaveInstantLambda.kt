/*
 * Saves the instant as ISO-8601 text under backgroundLocationConfirmedTime, so readers must parse
 * it back.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import java.time.Instant

class SaveInstantLambda(private val instant: Instant) {
    suspend operator fun invoke(it: MutablePreferences) {
        it[LocationStore.backgroundLocationConfirmedTime] = instant.toString()
    }
}
