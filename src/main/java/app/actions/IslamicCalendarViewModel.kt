/*
 * Holds the calendar screen's state as flows: connectivity events, a fixed list of month start
 * dates, the selected month paired with the app language's locale, and month info events.
 * Fragment-side collectors read these flows, and emitters push values into the two mutable shared
 * flows. Because combine waits for both of its inputs, uiState emits nothing until a month reaches
 * selectedMonthEvents.
 */
package app.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calendar.MonthInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import app.calendar.hijri.IslamicHolidayLoader
import app.events.LoadEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import app.prayer.settings.DorneLixSource
import app.quran.model.ArticleEvent
import app.network3.NetworkMonitor
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class IslamicCalendarViewModel @Inject constructor(
    getIslamicCalendarUseCase: IslamicHolidayLoader,
    val connectivityManager: NetworkMonitor,
    getAppLanguageUseCase: DorneLixSource
) : ViewModel() {

    // Emits the current state first, then every later change.
    val connectivityState = connectivityManager.observeNetworkState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
        .onStart {
            // This runs once for each collector, so every subscriber gets the status at the moment
            // it subscribes, even though the shared flow replays nothing.
            emit(
                if (connectivityManager.isConnected()) ArticleEvent.AVAILABLE
                else ArticleEvent.LOST
            )
        }

    /**
     * These are month starts from January 2000 through January 2050 inclusive, because the loop
     * stops only once a date passes the end: 50 × 12 + 1 = 601 entries, each at midnight in the
     * system zone.
     */
    val months: MutableStateFlow<List<ZonedDateTime>> = MutableStateFlow(
        ZonedDateTime.of(
            2000, 1, 1, 0, 0, 0, 0,
            ZoneId.systemDefault()
        ).with(
            TemporalAdjusters.firstDayOfMonth()
        ).run {
            ZonedDateTime.of(
                2050, 1, 1, 0, 0, 0, 0,
                ZoneId.systemDefault()
            ).let { endDate ->
                ArrayList<ZonedDateTime>().also { months ->
                    var date = this
                    while (!date.isAfter(endDate)) {
                        months.add(date)
                        date = date.plusMonths(1)
                    }
                }
            }.also {
                it.last().toLocalDate().lengthOfMonth()
            }
        }
    )

    val monthsState = months.asSharedFlow()

    /**
     * A replay of one lets a collector that starts late still get the most recently selected
     * month.
     */
    val selectedMonthEvents = MutableSharedFlow<MonthInfo>(replay = 1)

    val uiState = combine(
        selectedMonthEvents,
        getAppLanguageUseCase.getSettingsFlow(LoadEvent.INSTANCE)
            .map { language -> language.code }
            .map { code -> Locale(code) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Locale.getDefault()),
    ) { monthInfo, locale -> monthInfo to locale }

    val monthInfoEvents = MutableSharedFlow<MonthInfo>(replay = 1)

    val monthInfoState = monthInfoEvents.asSharedFlow()
}
