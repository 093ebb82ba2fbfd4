package app.loading

import app.statistics.StatisticCounts
import app.statistics.StatisticTotals

// The home tab's weekly goal: this week's totals and the goal (HomeViewModel, EmitGoalPairLambda).
data class LoadingState(
    val totals: StatisticTotals,
    val counts: StatisticCounts,
)
