/*
 * DataStore edit action that stores the given verse number under VerseOfTheDayRepository.verseKey,
 * replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetIntPrefAction(
    val verse: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[VerseOfTheDayRepository.verseKey] = verse
    }
}
