/*
 * Edit transform that stores an Instant as ISO-8601 text under
 * VerseOfTheDayRepository.lastSyncDateKey, which Instant.parse can read back.
 */
package app.settings2

import java.time.Instant
import androidx.datastore.preferences.core.MutablePreferences

class SetInstantStringLambda(val instant: Instant) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePrefs: MutablePreferences): Unit {
        mutablePrefs.set(VerseOfTheDayRepository.lastSyncDateKey, instant.toString())
        return Unit
    }
}
