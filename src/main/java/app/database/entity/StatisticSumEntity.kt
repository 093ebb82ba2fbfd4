/*
 * Totals of seconds, minutes, verses and days carried as one aggregate row.
 */
package app.database.entity

data class StatisticSumEntity(
    val seconds: Int,
    val minutes: Int,
    val verses: Int,
    val days: Int,
)
