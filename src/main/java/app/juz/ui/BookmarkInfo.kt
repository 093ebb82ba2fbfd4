package app.juz.ui

import app.quran.model.Verse

/**
 * Immutable; copyWith replaces only title and description, keeping verse and chapterName.
 */
data class BookmarkInfo(
   val verse: Verse,
   val chapterName: String,
   val title: String,
   val description: String
) {
    // The bookmark with the title and note that the pager holds for it (its two text fields).
    fun copyWith(surahName: String, verseName: String) = copy(title = surahName, description = verseName)
}
