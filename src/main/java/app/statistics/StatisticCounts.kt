package app.statistics

// The weekly goal: minutes, verses and days a week (0 when none is set).
data class StatisticCounts(
    val minutes: Int,
    val verses: Int,
    val days: Int,
)
