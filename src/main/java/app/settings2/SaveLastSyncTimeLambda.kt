/*
 * Edit block that writes the instant's ISO-8601 text, from Instant.toString, under
 * AppPreferences.lastSupportBannerDateKey.
 */
package app.settings2

import java.time.Instant
import androidx.datastore.preferences.core.MutablePreferences

internal class SaveLastSyncTimeLambda(
    private val instant: Instant,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.lastSupportBannerDateKey] = instant.toString()
    }
}
