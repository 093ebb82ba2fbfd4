/*
 * Carries the same fields as VerseEntity plus a non-null bookmark id and a nullable title and
 * note; data-class equality compares every one of these fields.
 */
package app.database.entity

data class VerseWithBookmarkEntity(
    val verseId: Int,
    val chapter: Int,
    val verse: Int,
    val text: String,
    val meaning: String?,
    val tajweedText: String?,
    val arabicText: String?,
    val germanText: String?,
    val bookmarkId: Int,
    val title: String?,
    val note: String?,
)
