package app.quran.model

import java.time.ZonedDateTime

// A day of the activity statistics: its minutes and verses, and whether anything was read or listened to.
data class DayItem(
    val date: ZonedDateTime,
    val isEnable: Boolean = true,
    val minutes: Int = 0,
    val verses: Int = 0,
    val completed: Boolean = false,
) {
    fun withDuration(minutes: Int, verses: Int) =
        copy(minutes = minutes, verses = verses, completed = minutes > 0 || verses > 0)
}
