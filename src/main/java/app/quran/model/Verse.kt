package app.quran.model

// A verse of the Quran as the screens and the player hand it on: its id, place (chapter, juz, verse) and texts;
// in the reader's lists also its bookmark (id, title, note; a null title when it has none) and whether it is selected.
data class Verse(
    val id: Int,
    val chapter: Int,
    val juz: Int,
    val verse: Int,
    val text: String,
    val meaning: String,
    val tajweedText: String,
    val arabicText: String,
    val germanText: String,
    val bookmarkId: Int = 0,
    val title: String? = null,
    val note: String? = null,
) : VerseItem() {
    var selected: Boolean = false
}
