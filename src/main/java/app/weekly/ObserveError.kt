package app.weekly

// What is left of the weekly goal this week (LabelsUpdater's "left" labels): days, minutes and verses.
data class ObserveError(
    val days: Left,
    val minutes: Left,
    val verses: Left,
) {
    // A number left and its unit's word
    data class Left(val value: Int, val unit: String)
}
