package monthly.ui

import androidx.lifecycle.ViewModel
import app.events.LoadCommand
import app.statistics.sync.MonthlyStatisticsLoader
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// The monthly activity page (MonthlyActivityFragment): the months since the first record, with their days' minutes
// and verses (MonthlyStatisticsLoader), in the device's locale.
class MonthlyActivityViewModel(
    private val monthlyStatistics: MonthlyStatisticsLoader,
) : ViewModel() {

    val statistic: Flow<MonthlyStatisticWithLocale> = flow {
        @Suppress("UNCHECKED_CAST")
        val months = monthlyStatistics.handle(LoadCommand.INSTANCE) as List<Any?>
        emit(MonthlyStatisticWithLocale(months, Locale.getDefault()))
    }
}
