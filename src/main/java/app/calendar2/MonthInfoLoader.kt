package app.calendar2

import app.calendar.hijri.MonthParams
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Builds the month of the page (its days, from its first day) and then asks for its holidays.
class MonthInfoLoader(
    private val viewModel: MonthViewModel,
    private val month: ZonedDateTime,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.monthState.value == null) {
            viewModel.monthState.value = viewModel.hijriMonthHandler.buildMonth(MonthParams(month))
        }
        scope.launch(block = CameraAnimationCallback(viewModel))
    }
}
