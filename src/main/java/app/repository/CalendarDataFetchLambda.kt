package app.repository

import result.Success

/**
 * Fetches the Islamic calendar data for the captured [startYear] and [endYear].
 */
class CalendarDataFetchLambda(
    private val holder: CalendarDataHolder,
    private val startYear: Int,
    private val endYear: Int
) {
    /**
     * Always returns Success; an API exception propagates to the caller uncaught.
     */
    suspend operator fun invoke() =
        Success(holder.islamicCalendarDataSource.api.fetchCalendar(startYear, endYear))
}
