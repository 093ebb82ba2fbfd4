package app.actions

import androidx.lifecycle.viewModelScope
import calendar.MonthInfo
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Forwards a month to the view model's selected month flow only when it matches the month the
 * pager is showing.
 */
class MonthSelectionCollector(
    private val fragment: IslamicCalendarFragment,
) : suspend (MonthInfo) -> Unit {
    override suspend fun invoke(selectedMonth: MonthInfo) {
        val vm = fragment.viewModel
        // The position is read before launching, so the check below compares against the page that
        // was shown when this month arrived.
        val pos = fragment.binding().pager.currentItem
        vm.viewModelScope.launch {
            val months = vm.months.first()
            if (months != null &&
                months[pos].monthValue == selectedMonth.month &&
                months[pos].year == selectedMonth.days.last().georgianYear)
                vm.selectedMonthEvents.emit(selectedMonth)
        }
    }
}
