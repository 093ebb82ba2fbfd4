package app.calendar2

import androidx.lifecycle.ViewModel
import app.calendar.hijri.HijriMonthHandler
import app.calendar.hijri.IslamicHolidayLoader
import app.network3.NetworkMonitor
import calendar.MonthInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

// The view model of a month's page of the Islamic calendar (CalendarMonthFragment): the month's days with
// their Hijri dates, then with the holidays that the calendar's server marks, loaded again when the
// network comes back.
class MonthViewModel(
    val hijriMonthHandler: HijriMonthHandler,
    val islamicHolidayLoader: IslamicHolidayLoader,
    networkMonitor: NetworkMonitor,
) : ViewModel() {

    val monthState = MutableStateFlow<MonthInfo?>(null)
    val monthInfo = monthState.filterNotNull()
    val availability = networkMonitor.observeNetworkState()

    // Whether the month's holidays have come from the server.
    var holidaysLoaded = false
}
