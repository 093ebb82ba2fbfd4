/*
 * Immutable value holding a named part's translation, its start and end chapter/verse, and its
 * verse count.
 */
package app.database.entity

data class PartEntity(
    val partId: Int,
    val name: String,
    val translation: String,
    val chapter: Int,
    val verse: Int,
    val endChapter: Int,
    val endVerse: Int,
    val versesCount: Int,
)
