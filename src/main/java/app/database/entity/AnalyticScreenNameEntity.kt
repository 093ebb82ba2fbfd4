/*
 * A logged screen name with its id and timestamp; equality compares all three.
 */
package app.database.entity

data class AnalyticScreenNameEntity(
    val screenName: String,
    val id: Long,
    val timestamp: Long,
)
