/*
 * Immutable entry pairing an item type and a verse type with a title, a chapter/verse position and
 * a Long timestamp.
 */
package app.database.entity

data class ReadListenEntity(
    val itemType: Int,
    val verseType: String,
    val title: String,
    val chapter: Int,
    val verseId: Int,
    val verse: Int,
    val timeStamp: Long
)
