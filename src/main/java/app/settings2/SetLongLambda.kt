/*
 * Edit block that stores the Long given at construction under PlaybackStore.timestampKey,
 * replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLongLambda(private val value: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PlaybackStore.timestampKey] = value
    }
}
