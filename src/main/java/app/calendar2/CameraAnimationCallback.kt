package app.calendar2

import app.calendar.hijri.MonthGridParams
import kotlinx.coroutines.CoroutineScope
import result.Success

// Marks the holidays of the month that the page shows, from the calendar's server; nothing once they are in
// (AvailabilityLambda runs it again each time the network comes up).
class CameraAnimationCallback(
    private val viewModel: MonthViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val month = viewModel.monthState.value ?: return
        if (viewModel.holidaysLoaded) return
        val result = viewModel.islamicHolidayLoader.loadHolidays(MonthGridParams(month.days))
        if (result is Success) {
            viewModel.holidaysLoaded = true
            viewModel.monthState.value = result.data
        }
    }
}
