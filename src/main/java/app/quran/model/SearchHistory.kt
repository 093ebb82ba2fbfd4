/*
 * One saved search: its title text and a Long id.
 */
package app.quran.model

data class SearchHistory(
    val title: String,
    val id: Long

)
