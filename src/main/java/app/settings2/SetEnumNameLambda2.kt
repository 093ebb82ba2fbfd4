/*
 * Edit block that writes the given ContentType's enum name, not its ordinal, as a string under
 * PlaybackStore.verseTypeKey.
 */
package app.settings2

import app.quran.model.ContentType
import androidx.datastore.preferences.core.MutablePreferences

internal class SetEnumNameLambda2(
    private val value: ContentType,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PlaybackStore.verseTypeKey] = value.name
    }
}
