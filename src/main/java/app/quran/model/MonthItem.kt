package app.quran.model

import java.time.ZonedDateTime

// A month of the activity calendar and its days.
data class MonthItem(
    val month: ZonedDateTime,
    val days: List<DayItem>,
)
