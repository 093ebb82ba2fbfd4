/*
 * Emits monthInfo on selectionEvent only when the month at index matches its month and the
 * georgianYear of its last day.
 */
package app.discover2

import calendar.MonthInfo
import kotlinx.coroutines.flow.first

internal suspend fun monthMatchEmitter(
    viewModel: DiscoverViewModel,
    index: Int,
    monthInfo: MonthInfo,
) {
    // first() waits for a value; index must be in range and days non-empty, or this throws.
    viewModel.monthsFlow.first()?.first?.let { items ->
        if (items[index].monthValue == monthInfo.month &&
            items[index].year == monthInfo.days.last().georgianYear
        ) {
            viewModel.selectionEvent.emit(monthInfo)
        }
    }
}
