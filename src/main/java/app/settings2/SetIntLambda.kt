/*
 * Edit block that stores the Int given at construction under PlaybackStore.progressKey, replacing
 * any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetIntLambda(
    private val value: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PlaybackStore.progressKey] = value
    }
}
