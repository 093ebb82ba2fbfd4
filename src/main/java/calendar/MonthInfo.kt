package calendar

/**
 * days needs at least one non-buffer day, or construction throws NoSuchElementException.
 */
data class MonthInfo(
    val month: Int,
    val days: List<CalendarDay>,
    val holidays: ArrayList<HolidayInfo>
) {
    // Display labels built from the days list: the Hijri month range and the Gregorian month and year
    val rangeStart: String = "${days.first { !it.isBufferDate }.hijriMonthName} ${days.first { !it.isBufferDate }.hijriYear} - " +
            "${days.last().hijriMonthName} ${days.last().hijriYear}"
    val rangeEnd: String = "${days.first { !it.isBufferDate }.georgianMonthName} " + days.first { !it.isBufferDate }.georgianYear
}
