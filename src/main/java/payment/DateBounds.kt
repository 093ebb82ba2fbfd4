package payment

import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters

// The first and the last millisecond of the day of this time, in its zone.
fun ZonedDateTime.dayBounds(): Pair<Long, Long> {
    val start = toLocalDate().atStartOfDay(zone)
    return start.toInstant().toEpochMilli() to start.plusDays(1).toInstant().toEpochMilli() - 1
}

// The first and the last millisecond of the week (Sunday to Saturday) of this time, in its zone.
fun ZonedDateTime.weekBounds(): Pair<Long, Long> {
    val start = toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).atStartOfDay(zone)
    return start.toInstant().toEpochMilli() to start.plusWeeks(1).toInstant().toEpochMilli() - 1
}
