/*
 * Builds the month starts from January 2000 through January 2050 and emits them on monthsFlow with
 * an index to preselect. That index is the first cached selectedIndex if any, otherwise the
 * position of the current year and month.
 */
package app.discover2

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters

class MonthIndexEmitter (private val viewModel: DiscoverViewModel) {

    suspend fun emitMonthIndex() {
        val allMonths = monthsFrom2000To2050()
        val totalWeeks = allMonths.last().toLocalDate().lengthOfMonth()

        // indexOfFirst gives -1 when the current month lies outside the list.
        val preSelected = viewModel.selectedIndex.replayCache.firstOrNull()
            ?: allMonths.indexOfFirst { it.year == ZonedDateTime.now().year && it.monthValue == ZonedDateTime.now().monthValue }

        val updatedMonths = monthsFrom2000To2050()
        val updatedSize = updatedMonths.last().toLocalDate().lengthOfMonth()

        viewModel.monthsFlow.emit(Pair(updatedMonths, preSelected))
    }

    private fun monthsFrom2000To2050(): ArrayList<ZonedDateTime> {
        val startDate = ZonedDateTime.of(2000, 1, 1, 0, 0, 0, 0, ZoneId.systemDefault())
        val stopDate = ZonedDateTime.of(2050, 1, 1, 0, 0, 0, 0, ZoneId.systemDefault())

        val months = ArrayList<ZonedDateTime>()
        var currentMonth = startDate.with(TemporalAdjusters.firstDayOfMonth())

        // Because of !isAfter, the stop date itself is included, so the list holds 50 × 12 + 1 =
        // 601 months.
        while (!currentMonth.isAfter(stopDate)) {
            months.add(currentMonth)
            currentMonth = currentMonth.plusMonths(1)
        }
        return months
    }
}
