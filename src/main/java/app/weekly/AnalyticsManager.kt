package app.weekly

import androidx.lifecycle.ViewModel
import app.analytics.AppContextHolder
import app.events.LoadCommand
import app.quran.model.DayItem
import app.repository.StatisticSyncRepository
import app.statistics.StatisticCounts
import app.statistics.StatisticTotals
import app.statistics.sync.WeeklyStatisticsLoader
import app.statistics.sync.WeeklyTotalsLoader
import com.melvanex.quran.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

// The weekly statistic page (WeeklyStatisticFragment): the week's days, what is left of the weekly goal, loading.
class AnalyticsManager(
    private val weeklyStatistics: WeeklyStatisticsLoader,
    private val weeklyTotals: WeeklyTotalsLoader,
    private val statisticRepository: StatisticSyncRepository,
    private val contextHolder: AppContextHolder,
) : ViewModel() {

    private val loading = MutableStateFlow(true)
    val dataIsLoadingFlow: StateFlow<Boolean> = loading.asStateFlow()

    // The week's seven days, Sunday first, with their minutes and verses
    val daysAnalytics: Flow<List<DayItem>> = flow {
        @Suppress("UNCHECKED_CAST")
        val days = weeklyStatistics.handle(LoadCommand.INSTANCE) as List<DayItem>
        loading.value = false
        emit(days)
    }

    // What is left of the goal this week, as the stored goal changes (saved on the goals' screen); null while none is set
    val minMaxDateFlow: Flow<ObserveError?> = with(statisticRepository.statisticPreferences) {
        combine(requiredDays, autoClean, preStartReminder, ::StatisticCounts)
    }.transform { goal ->
        if (goal.days == 0 && goal.minutes == 0 && goal.verses == 0) {
            emit(null)
        } else {
            val totals = weeklyTotals.handle(LoadCommand.INSTANCE) as StatisticTotals
            emit(
                ObserveError(
                    left(goal.days, totals.days, R.plurals.weekly_statistic_unit_days),
                    left(goal.minutes, totals.minutes, R.plurals.weekly_statistic_unit_minutes),
                    left(goal.verses, totals.verses, R.plurals.weekly_statistic_unit_verses),
                )
            )
        }
    }

    private fun left(goal: Int, done: Int, unit: Int): ObserveError.Left {
        val value = (goal - done).coerceAtLeast(0)
        return ObserveError.Left(value, contextHolder.context.resources.getQuantityString(unit, value))
    }
}
