/*
 * Edit transform that writes a captured Int under VerseOfTheDayRepository.chapterKey when passed
 * to DataStore edit.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetIntValueLambda(val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePrefs: MutablePreferences): Unit {
        mutablePrefs.set(VerseOfTheDayRepository.chapterKey, value)
        return Unit
    }
}
