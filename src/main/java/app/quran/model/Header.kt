/*
 * Header item in the VerseItem list, carrying text, verse id, chapter and optional meaning and
 * German text; hashCode and toString are written by hand.
 */
package app.quran.model

data class Header(
    val text: String,
    val verseId: Int,
    val chapter: Int,
    val meaning: String?,
    val germanText: String?,

):VerseItem() {

    // Fields are listed and hashed in the order verseId, chapter, text, meaning, germanText.
    override fun hashCode(): Int {
        // Uses the same five fields as the generated equals, so equal headers hash equal; with
        // verseId 1 and chapter 2 it gives 31*1+2 = 33 after two steps.
        var result = verseId.hashCode()
        result = 31 * result + chapter.hashCode()
        result = 31 * result + text.hashCode()
        // A null meaning or germanText adds 0.
        result = 31 * result + (meaning?.hashCode() ?: 0)
        result = 31 * result + (germanText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Header(verseId=$verseId, chapter=$chapter, text=$text, meaning=$meaning, germanText=$germanText)"
}
