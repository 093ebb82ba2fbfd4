package app.quran.model

import payment.ErrorHandler

/**
 * Verse data that does not implement Parcelable.
 */
data class Verse2(
    val verseId: Int,
    val chapter: Int,
    val juz: Int,
    val verse: Int,
    val text: String,
    val meaning: String,
    val tajweedText: String,
    val arabicText: String,
    val germanText: String
):ErrorHandler() {

    // String form is labelled "Verse".
    override fun toString(): String =
        "Verse(verseId=$verseId, chapter=$chapter, juz=$juz, verse=$verse, text=$text, meaning=$meaning, tajweedText=$tajweedText, arabicText=$arabicText, germanText=$germanText)"
}
