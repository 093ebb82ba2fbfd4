package app.statistics

// The weekly goal: minutes, verses and days a week (0 when none is set).
// The goals' screen names it WeeklyGoals, with the days as its activity and the minutes as its time.
data class StatisticCounts(
    val minutes: Int,
    val verses: Int,
    val days: Int,
) {
    val activity: Int get() = days
    val time: Int get() = minutes
}
