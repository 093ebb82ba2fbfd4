/*
 * Immutable pair of a search query string and its Long timestamp.
 */
package app.database.entity

data class SearchHistoryEntity(
    val timestamp: Long,
    val searchQuery: String,
)
