/*
 * Holds one bookmarked verse as a VerseItem: its ids and text, optional meaning, tajweed, Arabic
 * and German forms, and the bookmark's id, title and note. As a data class, its equality compares
 * all eleven fields.
 */
package app.quran.model

data class BookmarkedVerse(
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
    val note: String?
) : VerseItem() {

    // String form is labelled "Verse".
    override fun toString(): String =
        "Verse(verseId=$verseId, chapter=$chapter, verse=$verse, text=$text, meaning=$meaning, tajweedText=$tajweedText, arabicText=$arabicText, germanText=$germanText, bookmarkId=$bookmarkId, title=$title, note=$note)"
}
