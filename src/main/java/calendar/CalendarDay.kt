/*
 * One calendar day with Hijri and Gregorian day, month name and year, a buffer-day flag, a holiday
 * flag and its zoned time. withHoliday copies it, changing only the holiday flag.
 */
package calendar

import java.time.ZonedDateTime

data class CalendarDay(
    val hijriDate: Int,
    val hijriMonthName: String,
    val hijriYear: Int,
    val georgianDate: Int,
    val georgianMonthName: String,
    val georgianYear: Int,
    val isBufferDate: Boolean,
    val isHoliday: Boolean,
    val zonedDateTime: ZonedDateTime
) {
    companion object {
        fun withHoliday(day: CalendarDay, isHoliday: Boolean): CalendarDay {
            return day.copy(isHoliday = isHoliday)
        }
    }
}
