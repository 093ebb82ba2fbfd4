/*
 * Holds an id, a screen name and a timestamp as one value.
 */
package app.analytics2

data class AnalyticScreenName(
    val id: Int,
    val screenName: String,
    val timestamp: Long,
)
