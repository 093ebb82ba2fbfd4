package app.quran.model

// A verse of the Quran as the screens and the player hand it on: its id, place (chapter, juz, verse) and texts.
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
) : VerseItem()
