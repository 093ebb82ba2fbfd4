/*
 * Pairs a ReadListenType and ContentType with a verse position, title and timestamp.
 */
package app.quran.model

data class ReadListenItem(
    val itemType: ReadListenType,
    val verseType: ContentType,
    val title: String,
    val chapter: Int,
    val verseId: Int,
    val verse: Int,
    val timeStamp: Long)
