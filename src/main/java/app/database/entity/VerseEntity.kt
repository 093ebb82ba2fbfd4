/*
 * Immutable verse value: id, chapter/verse, required text, and four nullable text variants that
 * may each be absent.
 */
package app.database.entity

data class VerseEntity(
    val verseId: Int,
    val chapter: Int,
    val verse: Int,
    val text: String,
    val meaning: String?,
    val tajweedText: String?,
    val arabicText: String?,
    val germanText: String?,
)
