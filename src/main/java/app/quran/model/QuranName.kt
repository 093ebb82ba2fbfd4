/*
 * One numbered name with Arabic, transliterated and English forms, plus description.
 */
package app.quran.model

data class QuranName(
    val number: Int,
    val arabic: String,
    val transliteration: String,
    val english: String,
    val description: String
)
