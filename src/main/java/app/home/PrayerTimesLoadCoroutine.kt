package app.home

import app.quran.model.Verse2
import result.Result2
import result.Success

class PrayerTimesLoadCoroutine(private val owner: HomeViewModel) {

    suspend fun execute() {
        val flowValue = af.m0_2.r<Result2<Verse2>>(owner.locationConfirmationFlow)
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
