/*
 * Record of a verse position with its juz number, base text and optional tajweed, meaning and
 * German texts; it extends ErrorHandler rather than VerseItem.
 */
package app.quran.model

import payment.ErrorHandler

data class JuzHeader(
    val verseId: Int,
    val chapter: Int,
    val juz: Int,
    val text: String,
    val tajweedText: String?,
    val meaning: String?,
    val germanText: String?,
    ):ErrorHandler() {

    // String form is labelled "Header".
    override fun toString(): String =
        "Header(verseId=$verseId, chapter=$chapter, juz=$juz, text=$text, tajweedText=$tajweedText, meaning=$meaning, germanText=$germanText)"
}
