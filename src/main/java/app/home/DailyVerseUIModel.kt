package app.home

// The verse of the day that the home tab opens in the reader: its chapter and verse (PrayerTimesLoadCoroutine,
// HomeStateCollector). Written from its callers.
data class DailyVerseUIModel(
    val chapter: Int,
    val verse: Int,
)
