/*
 * One statistic row: seconds and verses counted at a date timestamp.
 */
package app.database.entity

data class StatisticEntity(
    val id: Long,
    val dateTimestamp: Long,
    val seconds: Int,
    val verses: Int,
)
