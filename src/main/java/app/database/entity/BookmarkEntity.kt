/*
 * A bookmarked verse with its ids, title, note and time added.
 */
package app.database.entity

data class BookmarkEntity(
    val id: Int,
    val verseId: Int,
    val chapter: Int,
    val verse: Int,
    val title: String,
    val note: String,
    val dateAdded: Long,
)
