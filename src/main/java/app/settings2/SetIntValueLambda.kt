package app.settings2

import prefs.MutablePreferences

class SetIntValueLambda(val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePrefs: MutablePreferences): Unit {
        mutablePrefs.set(VerseOfTheDayRepository.chapterKey, value)
        return Unit
    }
}
