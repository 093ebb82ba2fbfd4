/*
 * A bookmark's fields plus the verse's text; the German text may be null.
 */
package app.database.entity

data class BookmarkVerseEntity(
    val id: Int,
    val verseId: Int,
    val chapter: Int,
    val verse: Int,
    val title: String,
    val note: String,
    val dateAdded: Long,
    val verseText: String,
    val verseGermanText: String?,
)
