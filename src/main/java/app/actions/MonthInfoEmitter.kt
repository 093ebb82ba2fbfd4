package app.actions

import calendar.MonthInfo
import kotlinx.coroutines.CoroutineScope

class MonthInfoEmitter(
    private val viewModel: IslamicCalendarViewModel,
    private val monthInfo: MonthInfo,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Emits the stored month info into the view model's month info events each time it is invoked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.monthInfoEvents.emit(monthInfo)
    }
}
