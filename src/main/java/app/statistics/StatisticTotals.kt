package app.statistics

// A week's totals: minutes, verses and days with activity.
data class StatisticTotals(
    val minutes: Int,
    val verses: Int,
    val days: Int,
)
