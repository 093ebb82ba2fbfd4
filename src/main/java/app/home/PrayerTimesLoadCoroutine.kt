/*
 * Reads the verse-of-the-day state once and, only for a Success, emits its chapter and verse as a
 * DailyVerseUIModel; null or any other state emits nothing.
 */
package app.home

import app.quran.model.Verse2
import result.Result2
import result.Success

class PrayerTimesLoadCoroutine(private val owner: HomeViewModel) {

    suspend fun execute() {
        val flowValue = owner._verseOfTheDayState.value
        if (flowValue == null) return
        when (flowValue) {
            is Success -> {
                val verse = flowValue.data as Verse2
                owner.statisticEventChannel.emit(DailyVerseUIModel(verse.chapter, verse.verse))
            }
            else -> {}
        }
    }
}
