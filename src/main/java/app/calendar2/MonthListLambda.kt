/*
 * Submits each emitted month's days to the fragment's list adapter.
 */
package app.calendar2

import calendar.MonthInfo

internal class MonthListLambda(private val fragment: CalendarMonthFragment) :
    suspend (MonthInfo) -> Unit {
    override suspend fun invoke(info: MonthInfo) {
        fragment.adapter.submitList(info.days)
    }
}
